/*
 * A constant node that holds a string. Its type is the module's built-in string type, and it
 * prints the value in double quotes.
 */
package unnamed;

public final class StringConstant extends ConstantNode {
    @Override // unnamed.ConstantNode
    public final KotlinType evaluate(ModuleContext module) {
        return module.getBuiltIns().getStringType();
    }

    @Override
    public final String toString() {
        return "\"" + ((String) this.value) + '\"';
    }

    public StringConstant(Object obj) {
        super(obj);
    }
}
