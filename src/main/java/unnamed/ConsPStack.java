package unnamed;

import java.util.NoSuchElementException;

/**
 * Persistent stack as a cons list: first is the top element, rest the stack below it.
 */
public final class ConsPStack {
    public static final ConsPStack EMPTY = new ConsPStack();

    public final Object first;
    public final ConsPStack rest;
    public final int size;

    private ConsPStack() {
        this.first = null;
        this.rest = null;
        this.size = 0;
    }

    public ConsPStack(Object first, ConsPStack rest) {
        this.first = first;
        this.rest = rest;
        this.size = rest.size + 1;
    }

    // The stack below the first start elements; NoSuchElementException if there are fewer.
    public ConsPStack subList(int start) {
        ConsPStack suffix = this;
        for (int i = 0; i < start; i++) {
            if (suffix.size == 0) {
                throw new NoSuchElementException();
            }
            suffix = suffix.rest;
        }
        return suffix;
    }

    // A stack without the first element equal to e; this stack itself if there is none.
    public ConsPStack minus(Object e) {
        if (size == 0) {
            return this;
        }
        if (first.equals(e)) {
            return rest;
        }
        ConsPStack newRest = rest.minus(e);
        return newRest == rest ? this : new ConsPStack(first, newRest);
    }
}
