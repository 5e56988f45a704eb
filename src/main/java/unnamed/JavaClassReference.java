/*
 * A class node whose getDefaultType is narrowed to return a SimpleKotlinType.
 */
package unnamed;

public interface JavaClassReference extends ClassNode {
    @Override
    SimpleKotlinType getDefaultType();
}
