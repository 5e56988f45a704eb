package unnamed;

public interface AnnotationNode extends Annotation {
}
