package unnamed;

import java.lang.reflect.Field;

/** Reads an instance field of the bound receiver: no arguments. */
public final class BoundInstanceFieldGetter extends FieldCaller {
    public BoundInstanceFieldGetter(Field field, Object boundReceiver) {
        super(field, false, false, false, true, boundReceiver);
    }
}
