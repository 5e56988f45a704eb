package unnamed;

/** A constant of an integer type. */
public abstract class IntegerConstant extends ConstantNode {
    protected IntegerConstant(int value) {
        super(Integer.valueOf(value));
    }
}
