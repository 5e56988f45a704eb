/*
 * Descriptor subclass with one shared INTERNAL instance built from the name "internal" with
 * isIsolated false.
 */
package unnamed;

public final class InternalDescriptor extends OrderedDescriptor {
    public static final InternalDescriptor INTERNAL = new InternalDescriptor("internal", false);

    public InternalDescriptor(String descriptor, boolean isIsolated) {
        super(descriptor, isIsolated);
    }
}
