/*
 * A MethodCaller that, after ReflectionHelpers.checkArguments, invokes its reflected method on a
 * receiver with the remaining arguments.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public final class ReflectiveMethodInvoker extends MethodCaller {

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        ReflectionHelpers.checkArguments(this, args);
        // The first argument is the receiver, the rest are the method's arguments.
        Object receiver = args[0];
        // Example: [r, x, y] gives arguments [x, y], and a lone [r] gives an empty array.
        Object[] arguments = args.length <= 1 ? new Object[0] : ByteUtils.copyOfRange(args, 1, args.length);
        // Arrays.copyOf passes method.invoke a new array with the same length and elements.
        Object[] safeArguments = Arrays.copyOf(arguments, arguments.length);
        return method.invoke(receiver, safeArguments);
    }

    public ReflectiveMethodInvoker(Method method, List parameterTypes) {
        super(method, parameterTypes);
    }
}
