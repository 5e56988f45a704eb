/*
 * A LambdaBase subclass that passes the given arity to its superclass unchanged.
 */
package unnamed;

public abstract class ArityLambda extends LambdaBase {
    public ArityLambda(int arity) {
        super(arity);
    }
}
