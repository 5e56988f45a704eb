/*
 * An integer constant whose type is always the module's built-in Int primitive type, looked up
 * through the context's built-ins.
 */
package unnamed;

public final class IntReturnType extends IntegerConstant {
    public IntReturnType(int value) {
        super(value);
    }

    @Override
    public final KotlinType evaluate(final ModuleContext context) {
        BuiltIns builtIns = context.getBuiltIns();
        return builtIns.getPrimitiveType(PrimitiveKind.INT);
    }
}
