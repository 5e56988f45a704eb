/*
 * Allocates two parallel arrays of one given length, a value and a context element per index, both
 * starting with every slot null.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ArrayPair {
    public final Object[] values;
    public final ThreadContextElement[] slots;

    public ArrayPair(int size, CoroutineContext context) {
        this.values = new Object[size];
        this.slots = new ThreadContextElement[size];
    }
}
