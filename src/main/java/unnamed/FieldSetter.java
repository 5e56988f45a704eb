package unnamed;

import java.lang.reflect.Field;

/** Writes a field; kinds as for FieldGetter. A not-null setter rejects null. */
public final class FieldSetter extends FieldCaller {
    public final int kind;

    public FieldSetter(Field field, boolean notNull, boolean requiresInstance, int kind) {
        super(field, true, notNull, requiresInstance, false, null);
        this.kind = kind;
    }
}
