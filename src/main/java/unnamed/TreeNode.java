package unnamed;

/** A node whose value is a member scope. */
public interface TreeNode {
    NodeValue getNodeValue();
}
