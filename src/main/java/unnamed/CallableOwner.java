package unnamed;

/**
 * A reflected callable: its descriptor, whether a receiver is bound, and whether its parameters
 * are listed by name.
 */
public interface CallableOwner {
    CallableDescriptor descriptor();

    boolean isBound();

    boolean sortsParameters();
}
