package unnamed;

import kotlin.jvm.internal.Lambda;

/** Base of the function classes, holding their arity. */
public abstract class LambdaBase extends Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
