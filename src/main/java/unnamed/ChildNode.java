package unnamed;

import android.util.Range;

/**
 * A reply parser's verdict on the bytes so far: tag 1 needs more bytes, 2 is a whole reply over
 * range, 3 is no reply. status and state are the same tag; start is the range's first index.
 */
public final class ChildNode {
    public final int tag;
    public final int status;
    public final int state;
    public final Range range;
    public final int start;

    public ChildNode(int tag) {
        this(tag, null);
    }

    public ChildNode(int tag, Range range) {
        this.tag = tag;
        this.status = tag;
        this.state = tag;
        this.range = range;
        this.start = range == null ? 0 : ((Number) range.getLower()).intValue();
    }
}
