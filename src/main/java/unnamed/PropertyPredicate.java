package unnamed;

/** A yes/no question about a property. */
public interface PropertyPredicate {
    boolean test();
}
