/*
 * Reads or writes a reflective Field. call first checks the argument count against arity, then
 * picks the receiver, and then either gets the field or sets it to the last argument.
 */
package unnamed;

import java.lang.reflect.Field;

import kotlin.Unit;

/**
 * Reads or writes a Java field. The arguments are the receiver, when one is required, and for a
 * setter the new value last.
 */
public abstract class FieldCaller {
    public final Field field;
    public final boolean setter;
    public final boolean notNull;
    public final boolean requiresInstance;
    public final boolean bound;
    public final Object boundReceiver;

    protected FieldCaller(Field field, boolean setter, boolean notNull, boolean requiresInstance, boolean bound, Object boundReceiver) {
        this.field = field;
        this.setter = setter;
        this.notNull = notNull;
        this.requiresInstance = requiresInstance;
        this.bound = bound;
        this.boundReceiver = boundReceiver;
    }

    /**
     * One slot for the receiver and one for the value. For example, an instance setter takes 2
     * arguments and a static getter takes 0.
     */
    public int arity() {
        return (requiresInstance ? 1 : 0) + (setter ? 1 : 0);
    }

    public Object call(Object[] args) throws IllegalAccessException {
        if (args.length != arity()) {
            throw new IllegalArgumentException("Callable expects " + arity() + " arguments, but " + args.length + " were provided.");
        }
        // A bound caller uses its stored receiver. Without a required instance the receiver is
        // null, which Field.get and Field.set accept for static fields.
        Object receiver = bound ? boundReceiver : requiresInstance ? args[0] : null;
        if (!setter) {
            return field.get(receiver);
        }
        Object value = args[args.length - 1];
        // The null check runs before the write, so a rejected value leaves the field unchanged.
        if (notNull && value == null) {
            throw new IllegalArgumentException("null is not allowed as a value for this property.");
        }
        field.set(receiver, value);
        // A setter returns Kotlin's Unit rather than null.
        return Unit.INSTANCE;
    }
}
