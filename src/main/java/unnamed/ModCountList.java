package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * List that keeps a single element in value and only makes a backing list for two or more.
 * Structural changes count in modCount, which its iterators check.
 */
public final class ModCountList extends AbstractList {
    // The element when size is 1, the backing list when size is 2 or more.
    public Object value;
    public int size;

    public static int getModCount(ModCountList list) {
        return list.modCount;
    }

    public static int currentModCount(ModCountList list) {
        return list.modCount;
    }

    public static int describeModCount(ModCountList list) {
        return list.modCount;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        }
        return size == 1 ? value : ((List) value).get(index);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean add(Object element) {
        if (size == 0) {
            value = element;
        } else if (size == 1) {
            ArrayList list = new ArrayList();
            list.add(value);
            list.add(element);
            value = list;
        } else {
            ((List) value).add(element);
        }
        size++;
        modCount++;
        return true;
    }

    @Override
    public void clear() {
        value = null;
        size = 0;
        modCount++;
    }

    @Override
    public Iterator iterator() {
        if (size == 0) {
            return Collections.emptyIterator();
        }
        if (size == 1) {
            return new ModCountIterator(this);
        }
        return super.iterator();
    }
}
