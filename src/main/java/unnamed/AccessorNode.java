package unnamed;

/** A property accessor; a default accessor has no body of its own. */
public abstract class AccessorNode {
    public final boolean isDefault;

    protected AccessorNode(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
