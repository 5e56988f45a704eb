package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import kotlin.coroutines.Continuation;

/**
 * A regex match over a text: matcher holds the found match. It also serves where a reply is
 * awaited (advance) or a bound type is resolved (transformType).
 */
public final class RegexMatch {
    public final Object matcher;
    public final String input;

    public RegexMatch(Matcher matcher, String input) {
        this.matcher = matcher;
        this.input = input;
    }

    /**
     * Hands back the awaited value: on a resume the frame's value (its resume flag cleared),
     * otherwise the value given.
     */
    public Object advance(Object value, Continuation completion) {
        if (completion instanceof ReceiveContinuation) {
            ReceiveContinuation frame = (ReceiveContinuation) completion;
            if ((frame.flags & Integer.MIN_VALUE) != 0) {
                frame.flags -= Integer.MIN_VALUE;
                return frame.value;
            }
        }
        return value;
    }

    /**
     * A bound of the type parameter the attributes name: its class, found among the classes of the
     * module in that parameter's context, with the bound's type arguments, flexible as any Java
     * type. A class that cannot be found, or a bound that is no class, gives an error type.
     */
    public KotlinType transformType(ReflectBoundType bound, Object attributes) {
        Type type = bound.type;
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        Classifier found = null;
        if (raw instanceof Class) {
            f8 classId = ClassNames.classIdOf(raw);
            LazyTypeParameter parameter = (LazyTypeParameter) ((BoundAttributes) attributes).upperBoundOf;
            MemberScope scope = ((ResolverComponents) parameter.context.components).module.getPackage(classId.packageFqName).contents;
            for (String name : classId.relativeClassName.text.split("\\.")) {
                found = scope == null ? null : scope.getContributedClassifier(Identifier.of(name), 15);
                scope = found instanceof ClassNode ? ((ClassNode) found).getMemberScope() : null;
            }
        }
        if (!(found instanceof ClassNode)) {
            return ErrorMessages.createErrorType("Unresolved bound " + type + " of " + input);
        }
        List arguments = new ArrayList();
        for (Type argument : type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[0]) {
            arguments.add(new TypeArgImpl(1, transformType(new ReflectBoundType(argument), attributes)));
        }
        SimpleKotlinType resolved = UsbUtils.simpleType(RecordSets.EMPTY, ((ClassNode) found).getMemberScope(), ((ClassNode) found).getTypeConstructor(), arguments, false);
        return UsbUtils.flexibleType(resolved, resolved.withNullability(true));
    }
}
