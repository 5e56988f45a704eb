package unnamed;

/** An enum entry used as a constant: the enum class and the entry's name. */
public final class EnumValue extends ConstantNode {
    public final ClassId enumClassId;
    public final Identifier entry;

    public EnumValue(ClassId enumClassId, Identifier entry) {
        super(new ValuePair(enumClassId, entry));
        this.enumClassId = enumClassId;
        this.entry = entry;
    }

    /** Modules here do not look classes up by id, so the type is an error type naming the entry. */
    @Override
    public KotlinType evaluate(ModuleContext module) {
        return ErrorMessages.createErrorType("Containing class for error-class based enum entry " + enumClassId + "." + entry);
    }

    @Override
    public String toString() {
        return enumClassId.relativeClassName + "." + entry;
    }
}
