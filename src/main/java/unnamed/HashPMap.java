/*
 * Persistent hash map: an IntTreePMap keyed by each key's hashCode holds, per hash, a ConsPStack
 * bucket of MapEntry objects, so colliding keys share one bucket. Fields are final, so put returns
 * a new HashPMap with an adjusted size instead of changing this one.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class HashPMap {

    public final IntTreePMap root;
    public final int size;

    public static final HashPMap EMPTY = new HashPMap(IntTreePMap.EMPTY, 0);

    public HashPMap(IntTreePMap root, int size) {
        this.root = root;
        this.size = size;
    }

    /**
     * The value comes first and the key second; a null key fails at hashCode.
     */
    public final HashPMap put(Object value, String key) {
        int hash = key.hashCode();

        IntTreePMap root = this.root;
        ConsPStack subroot = (ConsPStack) root.root.get(hash);
        // A hash with no bucket yet is treated as an empty stack.
        ConsPStack oldSubRoot = subroot == null ? ConsPStack.EMPTY : subroot;
        int size = oldSubRoot.size;
        int index = 0;

        // position of the entry with this key in the bucket, or -1 if there is none
        for (ConsPStack suffix = oldSubRoot; ; suffix = suffix.rest) {
            if (suffix == null || suffix.size <= 0) {
                index = -1;
                break;
            }
            if (((MapEntry) suffix.first).key.equals(key)) {
                break;
            }
            ++index;
        }

        if (index != -1) {
            // The loop only yields indexes inside the bucket; any failure locating that position
            // is still reported as IndexOutOfBoundsException.
            if (index >= 0 && index <= size) {
                Object first;
                try {
                    first = oldSubRoot.subList(index).first;
                } catch (NoSuchElementException cause) {
                    throw new IndexOutOfBoundsException(Strings.concat("Index: ", index));
                }
                // The existing entry for the key is dropped by value before the new one is added.
                oldSubRoot = oldSubRoot.minus(first);
            } else {
                throw new IndexOutOfBoundsException();
            }
        }

        MapEntry entry = new MapEntry(value, key);
        // The new entry always goes to the head of the bucket.
        ConsPStack result = new ConsPStack(entry, oldSubRoot);
        IntTree oldTree = root.root;
        IntTree newTree = oldTree.plus(key.hashCode(), result);
        // The old tree is reused when plus returns it unchanged. Size example: map size 5 and a
        // bucket of 2 holding the key: removal leaves 1, the result has 2, so 5 - 2 + 2 = 5; a new
        // key grows the bucket from 2 to 3, giving 6.
        return new HashPMap(newTree != oldTree ? new IntTreePMap(newTree) : root, this.size - size + result.size);
    }
}
