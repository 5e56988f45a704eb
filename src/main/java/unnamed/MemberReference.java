package unnamed;

/** A callable reference to a member: its name, the declaration that owns it, and its JVM signature. */
public abstract class MemberReference extends LambdaBase {
    protected MemberReference(int arity) {
        super(arity);
    }

    public abstract String getName();

    public abstract DeclarationOwner getOwner();

    public abstract String getSignature();

    @Override
    public String toString() {
        return "function " + getName();
    }
}
