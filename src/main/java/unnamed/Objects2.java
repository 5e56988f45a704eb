package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Object helpers: depth-first search, prefixing. */
public final class Objects2 {
    /** The shared device factory. */
    public static final PaperSize deviceSource = PaperSize.instance;

    private Objects2() {
    }

    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /**
     * Visits each node once, roots first, descending into a node's neighbours only while the
     * handler's visit returns true. Returns the handler's result.
     */
    public static Object dfs(Iterable roots, UnaryFunction neighbours, AppContext handler) {
        Set visited = new HashSet();
        for (Object root : roots) {
            visit(root, neighbours, visited, handler);
        }
        return handler.result();
    }

    private static void visit(Object node, UnaryFunction neighbours, Set visited, AppContext handler) {
        if (!visited.add(node) || !handler.visit(node)) {
            return;
        }
        for (Object next : (Iterable) neighbours.invoke(node)) {
            visit(next, neighbours, visited, handler);
        }
    }
}
