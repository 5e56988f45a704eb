package unnamed;

import java.util.Collections;

/** Argument checks of reflective callers, and the synthetic members of enum classes. */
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
        EnumMember member = new EnumMember(enumClass, EnumMemberNames.VALUE_OF);
        member.initialize(null, null, Collections.singletonList(new NameParameter(member, Identifier.of("value"), 0)), enumClass.getDefaultType());
        return member;
    }

    /** The enum's static values(): all its entries. Array types are not modelled, so it has no return type. */
    public static Object createEnumValues(ClassNode enumClass) {
        EnumMember member = new EnumMember(enumClass, EnumMemberNames.VALUES);
        member.initialize(null, null, Collections.emptyList(), null);
        return member;
    }

    /** A function the compiler adds to an enum class. */
    static final class EnumMember extends SimpleFunctionBase {
        EnumMember(ContainingDeclaration owner, Identifier name) {
            super(owner, null, RecordSets.EMPTY, name, 3, null);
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
            return new EnumMember(newOwner, name);
        }
    }

    /** The value parameter of valueOf: the entry's name. */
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
