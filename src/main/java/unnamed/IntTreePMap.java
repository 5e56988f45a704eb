package unnamed;

/**
 * Persistent map from int to value, over an {@link IntTree}.
 */
public final class IntTreePMap {
    public static final IntTreePMap EMPTY = new IntTreePMap(IntTree.EMPTY);

    public final IntTree root;

    public IntTreePMap(IntTree root) {
        this.root = root;
    }
}
