/*
 * Iterator over the single value held by a ModCountList. It captures the list's modification count
 * when built; next yields the value once after checking that count, and remove checks it and then
 * clears the list.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ModCountIterator implements Iterator {
    public final int expectedModCount;
    public final ModCountList list;

    public boolean consumed;

    public ModCountIterator(ModCountList modCountList) {
        this.list = modCountList;
        this.expectedModCount = ModCountList.getModCount(modCountList);
    }

    public final void checkForComodification() {
        if (ModCountList.currentModCount(this.list) != this.expectedModCount) {
            // The message puts describeModCount's text beside the captured count, as "ModCount:
            // ...; expected: n".
            StringBuilder append = new StringBuilder("ModCount: ").append(ModCountList.describeModCount(this.list)).append("; expected: ");
            throw new ConcurrentModificationException(append.append(this.expectedModCount).toString());
        }
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        // consumed is set before the check, so a next that throws ConcurrentModificationException
        // still ends the iteration.
        this.consumed = true;
        checkForComodification();
        return this.list.value;
    }

    @Override
    public final void remove() {
        checkForComodification();
        this.list.clear();
    }
}
