package unnamed;

import java.lang.reflect.Method;

/**
 * A property declaration with a getter and a setter method.
 */
public final class PropertyAccessor implements Describable {
    public final Method getter;
    public final Method setter;

    public PropertyAccessor(Method getter, Method setter) {
        this.getter = getter;
        this.setter = setter;
    }

    /**
     * Only the getter's signature is used; the setter plays no part in the description.
     */
    @Override
    public final String describe() {
        return UsbUtils.signatureOf(this.getter);
    }
}
