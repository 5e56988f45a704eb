package unnamed;

import java.lang.reflect.Field;

/** Writes a static field through a bound reference: the value only. */
public final class BoundStaticFieldSetter extends FieldCaller {
    public BoundStaticFieldSetter(Field field, boolean notNull, boolean requiresInstance) {
        super(field, true, notNull, requiresInstance, false, null);
    }
}
