package unnamed;

/** A compile-time constant: its value, its type in a module, and its text. */
public abstract class ConstantNode {
    public final Object value;

    protected ConstantNode(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public abstract KotlinType evaluate(ModuleContext module);

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
