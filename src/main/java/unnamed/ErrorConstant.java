/*
 * A constant node for a value that could not be resolved. Its value slot holds Unit, evaluating it
 * yields an error type built from its text, and reading its value throws.
 */
package unnamed;

import kotlin.Unit;

public final class ErrorConstant extends ConstantNode {
    public final String text;

    public ErrorConstant(String text) {
        super(Unit.INSTANCE);
        this.text = text;
    }

    @Override // unnamed.ConstantNode
    public final KotlinType evaluate(ModuleContext module) {
        return ErrorMessages.createErrorType(this.text);
    }

    @Override // unnamed.ConstantNode
    public final Object getValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
