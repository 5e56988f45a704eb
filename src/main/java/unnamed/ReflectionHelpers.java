package unnamed;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Argument checks of reflective callers, the synthetic members of enum classes, and the static
 * members a Java class declares.
 */
public final class ReflectionHelpers {
    private ReflectionHelpers() {
    }

    /** Rejects an argument array whose length differs from the caller's parameter count. */
    public static void checkArguments(MethodCaller caller, Object[] args) {
        if (args.length != caller.parameterTypes.size()) {
            throw new IllegalArgumentException("Callable expects " + caller.parameterTypes.size()
                    + " arguments, but " + args.length + " were provided.");
        }
    }

    /** The enum's static valueOf(value): the entry of that name. */
    public static Object createEnumValueOf(ClassNode enumClass) {
        StaticMember member = new StaticMember(enumClass, EnumMemberNames.VALUE_OF, 3, null);
        member.initialize(null, null, Collections.singletonList(new NameParameter(member, Identifier.of("value"), 0)), enumClass.getDefaultType());
        return member;
    }

    /** The enum's static values(): all its entries. Array types are not modelled, so it has no return type. */
    public static Object createEnumValues(ClassNode enumClass) {
        StaticMember member = new StaticMember(enumClass, EnumMemberNames.VALUES, 3, null);
        member.initialize(null, null, Collections.emptyList(), null);
        return member;
    }

    /**
     * A static method or field the class declares (kind 0): its name, and a value parameter for
     * each of the method's. Types are not modelled.
     */
    public static Object createStaticMember(ClassNode owner, Member member) {
        StaticMember descriptor = new StaticMember(owner, Identifier.of(member.getName()), 0, member);
        List parameters = new ArrayList();
        for (Parameter parameter : member instanceof Method ? ((Method) member).getParameters() : new Parameter[0]) {
            parameters.add(new NameParameter(descriptor, Identifier.of(parameter.getName()), parameters.size()));
        }
        descriptor.initialize(null, null, parameters, null);
        return descriptor;
    }

    /** A static member: declared by the class (kind 0), or added by the compiler to an enum class (kind 3). */
    static final class StaticMember extends SimpleFunctionBase implements MemberDescriptor {
        // The Java method or field it is built from; null for an enum's own members.
        final Member member;

        StaticMember(ContainingDeclaration owner, Identifier name, int kind, Member member) {
            super(owner, null, RecordSets.EMPTY, name, kind, null);
            this.member = member;
        }

        /** The parameter types of the Java method it is built from (none for a field), else null. */
        List parameterTypes() {
            return member == null ? null : Arrays.asList(member instanceof Method ? ((Method) member).getParameterTypes() : new Class[0]);
        }

        @Override
        public int getKind() {
            return kind;
        }

        @Override
        public Collection getOverridden() {
            return Collections.emptyList();
        }

        @Override
        public StaticMember getOriginal() {
            return this;
        }

        @Override
        public boolean isExternal() {
            return false;
        }

        @Override
        public boolean isInline() {
            return false;
        }

        @Override
        public boolean isReified() {
            return false;
        }

        @Override
        public SubstitutedDescriptor createSubstitutedCopy(int kind, AnnotationSet annotations, ContainingDeclaration newOwner,
                CallableDeclaration original, Identifier name, SourceMarker source) {
            return new StaticMember(newOwner, name, kind, member);
        }
    }

    /** A value parameter known by its name, such as valueOf's: the entry's name. */
    static final class NameParameter extends ValueParameter {
        final CallableDeclaration owner;
        final Identifier name;

        NameParameter(CallableDeclaration owner, Identifier name, int index) {
            super(index);
            this.owner = owner;
            this.name = name;
        }

        @Override
        public KotlinType getType() {
            return null;
        }

        @Override
        public ValueParameter copy(CallableDeclaration owner, Identifier name, int index) {
            return new NameParameter(owner, name, index);
        }

        @Override
        public Identifier getName() {
            return name;
        }

        @Override
        public RecordSet getAnnotations() {
            return RecordSets.EMPTY;
        }
    }
}
