/*
 * A context element that forms a chain of store instances, each entry linked to the one it was
 * created under. An element is registered under the ContextKeys.UPDATING_DATA key. Before a new
 * update starts, assertNotNested checks the chain for that instance. Context plumbing (plus, get,
 * minusKey) is delegated to Launcher helpers.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ChainedDataStore implements CoroutineContext.Element {

    public final ChainedDataStore parent;

    public final DataStoreInstance data;

    public ChainedDataStore(ChainedDataStore parent, DataStoreInstance data) {
        this.parent = parent;
        this.data = data;
    }

    /**
     * Compares by reference and recurses up the parent chain until a null parent, then returns
     * normally. Example: chain C to B to A with newData equal to A's data: C and B differ, the
     * recursion reaches A and hits the Log2.fail call.
     */
    public final void assertNotNested(DataStoreInstance newData) {
        if (data != newData) {
            ChainedDataStore parent = this.parent;
            if (parent != null) {
                parent.assertNotNested(newData);
            }
            return;
        }
        Log2.fail("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // A single element folds in one step: the operation is applied once to the initial value
        // and this element.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return Launcher.plusContext(this, context);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return ContextKeys.UPDATING_DATA;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return Launcher.getElement(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return Launcher.minusKeyOf(this, key);
    }
}
