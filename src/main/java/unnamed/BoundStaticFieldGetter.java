package unnamed;

import java.lang.reflect.Field;

/** Reads a static field through a bound reference: no arguments. */
public final class BoundStaticFieldGetter extends FieldCaller {
    public BoundStaticFieldGetter(Field field, boolean requiresInstance) {
        super(field, false, false, requiresInstance, false, null);
    }
}
