/*
 * Random-access window over another list: get shifts the index by offset into the backing list,
 * and subList adds its offsets onto the same backing list rather than wrapping this view.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubListView extends AbstractSubList implements RandomAccess {
    public final AbstractSubList backing;
    public final int offset;
    public final int size;

    public SubListView(AbstractSubList backing, int fromIndex, int toIndex) {
        super(0);
        this.backing = backing;
        this.offset = fromIndex;
        AppContext.checkRange(fromIndex, toIndex, backing.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        int size = this.size;
        // The bounds check uses the window size, not the backing list's size.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(StringUtils.concat("index: ", index, ", size: ", size));
        }
        return this.backing.get(this.offset + index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        AppContext.checkRange(fromIndex, toIndex, this.size);
        int offset = this.offset;
        // Example: with offset 3, subList(1, 4) builds a view over backing indices 4 to 6.
        return new SubListView(this.backing, fromIndex + offset, toIndex + offset);
    }
}
