package unnamed;

/**
 * A value parameter of a callable: its position, name, type and annotations.
 */
public abstract class ValueParameter implements TypedElement, NamedDescriptor {
    public final int index;

    protected ValueParameter(int index) {
        this.index = index;
    }

    public abstract KotlinType getType();

    // The same parameter under another name and position, belonging to owner.
    public abstract ValueParameter copy(CallableDeclaration owner, Identifier name, int index);
}
