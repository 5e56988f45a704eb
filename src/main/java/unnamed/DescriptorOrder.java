package unnamed;

/** The ranks of visibilities: private below internal. */
public final class DescriptorOrder {
    public static final PriorityMap ORDER = new PriorityMap();

    static {
        ORDER.put(Visibility.PRIVATE, 0);
        ORDER.put(InternalDescriptor.INTERNAL, 1);
    }

    private DescriptorOrder() {
    }
}
