package unnamed;

/** A property with its descriptor and, for a bound reference, its receiver. */
public interface PropertyRoot extends PropertyLike {
    PropertyInfo getDescriptor();

    Object getBoundReceiver();
}
