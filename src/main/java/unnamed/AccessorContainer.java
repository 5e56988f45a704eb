package unnamed;

/** A property accessor: its property, and whether the property reference is bound. */
public interface AccessorContainer {
    PropertyRoot getProperty();

    boolean isBound();
}
