package unnamed;

/** A class descriptor bound to the storage its lazy values are made in. */
public final class NodeBinding {
    public final ClassNode classNode;
    public final Storage storage;

    public NodeBinding(ClassNode classNode, Storage storage) {
        this.classNode = classNode;
        this.storage = storage;
    }
}
