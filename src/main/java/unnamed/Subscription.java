package unnamed;

import java.lang.reflect.Method;

/** How to undo a listener registration: invoke removeMethod on target with argument. */
public class Subscription {
    public final Method removeMethod;
    public final Object target;
    public final Object argument;

    public Subscription(Method removeMethod, Object target, Object argument) {
        this.removeMethod = removeMethod;
        this.target = target;
        this.argument = argument;
    }
}
