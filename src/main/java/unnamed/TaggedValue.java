/*
 * An immutable pair of an int tag and any value, printed as TaggedValue(tag, value).
 */
package unnamed;

/** A value with an int tag. */
public final class TaggedValue {
    public final int tag;
    public final Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public String toString() {
        return "TaggedValue(" + tag + ", " + value + ")";
    }
}
