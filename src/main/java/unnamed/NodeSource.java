package unnamed;

import java.util.List;

public interface NodeSource {
    List getItems();

    /**
     * Builds the child from the supplied list of size items.
     */
    ChildNode createChild(int size, List data);
}
