package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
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
     * type. A type variable is the type of that type parameter of the declaration that owns it. A
     * class that cannot be found, or a bound that is neither, gives an error type.
     */
    public KotlinType transformType(ReflectBoundType bound, Object attributes) {
        Type type = bound.type;
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        LazyTypeParameter parameter = (LazyTypeParameter) ((BoundAttributes) attributes).upperBoundOf;
        if (type instanceof TypeVariable) {
            TypeVariable variable = (TypeVariable) type;
            TypeParam owner = variable.equals(parameter.typeParameter.typeVariable) ? parameter : new LazyTypeParameter(parameter.context,
                    new ReflectTypeVariable(variable), Arrays.asList(variable.getGenericDeclaration().getTypeParameters()).indexOf(variable),
                    parameter.containingDeclaration);
            SimpleKotlinType resolved = UsbUtils.createType(RecordSets.EMPTY, new LazyValue(new Producer() {
                @Override
                public Object produce() {
                    List scopes = new ArrayList();
                    for (Object upper : owner.getUpperBounds()) {
                        scopes.add(((KotlinType) upper).getMemberScope());
                    }
                    return AppContext.chainedScope("Scope for type parameter " + owner.getName(), scopes);
                }
            }), owner.typeHead(), EmptyArguments.LIST, false);
            return UsbUtils.flexibleType(resolved, resolved.withNullability(true));
        }
        Classifier found = null;
        if (raw instanceof Class) {
            ClassId classId = ClassNames.classIdOf(raw);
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
        Type[] actual = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[0];
        for (int i = 0; i < actual.length; i++) {
            arguments.add(argument(actual[i], ((ClassNode) found).getTypeConstructor().parameters().get(i), attributes));
        }
        SimpleKotlinType resolved = UsbUtils.simpleType(RecordSets.EMPTY, ((ClassNode) found).getMemberScope(), ((ClassNode) found).getTypeConstructor(), arguments, false);
        return UsbUtils.flexibleType(resolved, resolved.withNullability(true));
    }

    /**
     * A bound's type argument for the class's parameter: ? extends X an out projection of X,
     * ? super X an in projection, a bare ? a star projection, any other type itself.
     */
    private TypeArgument argument(Type argument, TypeParam classParameter, Object attributes) {
        if (!(argument instanceof WildcardType)) {
            return new TypeArgImpl(1, transformType(new ReflectBoundType(argument), attributes));
        }
        WildcardType wildcard = (WildcardType) argument;
        if (wildcard.getLowerBounds().length > 0) {
            return new TypeArgImpl(2, transformType(new ReflectBoundType(wildcard.getLowerBounds()[0]), attributes));
        }
        Type upper = wildcard.getUpperBounds()[0];
        return upper == Object.class ? TypeArgImpl.starOf(classParameter) : new TypeArgImpl(3, transformType(new ReflectBoundType(upper), attributes));
    }
}
