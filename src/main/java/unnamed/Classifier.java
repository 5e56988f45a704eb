package unnamed;

/** A class, type alias or type parameter found by a classifier lookup. */
public interface Classifier extends NamedDescriptor {
}
