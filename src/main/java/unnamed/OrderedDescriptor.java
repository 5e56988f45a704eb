/*
 * A named descriptor whose relative order comes from the DescriptorOrder.ORDER table; toString
 * returns getName(), and resolve returns the descriptor itself unless a subclass overrides it.
 */
package unnamed;

public abstract class OrderedDescriptor {

    public final String name;
    public final boolean canonical;

    public OrderedDescriptor(String name, boolean canonical) {
        this.name = name;
        this.canonical = canonical;
    }

    public Integer orderDifference(OrderedDescriptor other) {
        other.getClass();
        PriorityMap orderMap = DescriptorOrder.ORDER;
        if (this == other) {
            return 0;
        }
        orderMap = DescriptorOrder.ORDER;
        Integer left = (Integer) orderMap.get(this);
        Integer right = (Integer) orderMap.get(other);
        // Example: ranks 3 and 1 give 2. A missing rank, or equal ranks for two distinct objects,
        // gives null, meaning no order rather than 0.
        if (left != null && right != null && !left.equals(right)) {
            return left.intValue() - right.intValue();
        }

        return null;
    }

    public String getName() {
        return name;
    }

    public OrderedDescriptor resolve() {
        return this;
    }

    @Override
    public final String toString() {
        return getName();
    }
}
