package unnamed;

import java.lang.reflect.Field;

/** Reads a field. Kind 0: an instance field; 1: a static field of an object, given the object; 2: a static field. */
public final class FieldGetter extends FieldCaller {
    public final int kind;

    public FieldGetter(Field field, boolean requiresInstance, int kind) {
        super(field, false, false, requiresInstance, false, null);
        this.kind = kind;
    }
}
