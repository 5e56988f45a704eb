package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/** Calls a Java method; parameterTypes lists the types of the arguments call expects. */
public abstract class MethodCaller {
    public final Method method;
    public final List parameterTypes;

    protected MethodCaller(Method method, List parameterTypes) {
        this.method = method;
        this.parameterTypes = parameterTypes;
    }

    public abstract Object call(Object[] args) throws IllegalAccessException, InvocationTargetException;
}
