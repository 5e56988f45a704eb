/*
 * Acts as a tree visitor: for each node other than owner whose value is a SubtreeMarker, visit
 * adds the mapper's collection to the caller's collected set and returns false, returns true for
 * every other node, and result yields Unit.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

import kotlin.Unit;

// Collects the values mapped from subtree markers of every node other than the owner
public final class SubtreeCollector extends AppContext {
    public final TreeNode owner;
    public final Set<TreeNode> collected;
    public final Mapper mapper;

    public SubtreeCollector(TreeNode owner, Set<TreeNode> collected, Mapper mapper) {
        this.owner = owner;
        this.collected = collected;
        this.mapper = mapper;
    }

    @Override
    public final boolean visit(Object o) {
        TreeNode node = (TreeNode) o;
        if (node != owner) {
            NodeValue nodeValue = node.getNodeValue();
            if (nodeValue instanceof SubtreeMarker) {
                // The mapper's result must be a Collection or the cast throws; the owner's own
                // marker is never mapped.
                Collection contributed = (Collection) mapper.invoke(nodeValue);
                collected.addAll(contributed);
                return false;

            }
        }
        return true;
    }

    @Override
    public final Object result() {
        return Unit.INSTANCE;
    }

}
