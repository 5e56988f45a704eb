package unnamed;

/** An element that carries annotations. */
public interface TypedElement {
    RecordSet getAnnotations();
}
