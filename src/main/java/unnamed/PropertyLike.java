package unnamed;

/** A property that has a name. */
public interface PropertyLike {
    String getName();
}
