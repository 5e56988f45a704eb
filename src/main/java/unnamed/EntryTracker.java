package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

/**
 * The printers found so far, and what is told of them: onEntry gets each new printer, onRefresh
 * runs on refresh. Both run in scope.
 */
public final class EntryTracker {
    public final Object lock = new Object();
    public final Entries entries = new Entries();
    public final CoroutineScope scope;
    public final UnaryFunction onEntry;
    public final Producer onRefresh;

    public EntryTracker(CoroutineScope scope, UnaryFunction onEntry, Producer onRefresh) {
        this.scope = scope;
        this.onEntry = onEntry;
        this.onRefresh = onRefresh;
    }

    /** The entries, read as a snapshot. */
    public static final class Entries {
        private final List items = new ArrayList();

        public synchronized List snapshot() {
            return new ArrayList(items);
        }

        public synchronized void addAll(Set added) {
            items.addAll(added);
        }
    }
}
