/*
 * Abstract lambda base that only passes its arity to LambdaBase.
 */
package unnamed;

public abstract class BaseLambda extends LambdaBase {
    public BaseLambda(int arity) {
        super(arity);
    }
}
