package unnamed;

/**
 * A key that stands for a type.
 */
public interface KeyWrapper {
    KotlinType getType();
}
