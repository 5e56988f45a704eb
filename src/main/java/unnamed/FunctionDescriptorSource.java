package unnamed;

/**
 * Marker interface; it adds no members to ClassifierScope.
 */
public interface FunctionDescriptorSource extends ClassifierScope {
}
