package unnamed;

import java.util.List;

public interface NodeSource {
    List getItems();

    /**
     * Builds the child for the given index from the supplied list.
     */
    ChildNode createChild(int i, List list);
}
