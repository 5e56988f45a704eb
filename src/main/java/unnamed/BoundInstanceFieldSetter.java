package unnamed;

import java.lang.reflect.Field;

/** Writes an instance field of the bound receiver: the value only. */
public final class BoundInstanceFieldSetter extends FieldCaller {
    public BoundInstanceFieldSetter(Field field, boolean notNull, Object boundReceiver) {
        super(field, true, notNull, false, true, boundReceiver);
    }
}
