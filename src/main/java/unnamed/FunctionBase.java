/*
 * Abstract lambda base that only passes its arity on to LambdaBase.
 */
package unnamed;

public abstract class FunctionBase extends LambdaBase {
    public FunctionBase(int arity) {
        super(arity);
    }
}
