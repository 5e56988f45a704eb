/*
 * Checks that ChainedDataStore, a chain of entries that each link to a parent, throws when an
 * update is nested for a store that is already on the chain.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ChainedDataStoreTest {
    @Test
    public void onlyTheSameStoreMayNotNest() {
        DataStoreInstance a = new DataStoreInstance() { };
        DataStoreInstance b = new DataStoreInstance() { };
        // A chain holding a and then b; an unrelated store passes, but a, which sits in the outer
        // link, throws IllegalStateException, so the check looks past the innermost entry.
        ChainedDataStore inner = new ChainedDataStore(new ChainedDataStore(null, a), b);
        inner.assertNotNested(new DataStoreInstance() { });
        try {
            inner.assertNotNested(a);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().startsWith("Calling updateData inside updateData"));
        }
    }
}
