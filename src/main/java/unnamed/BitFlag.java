package unnamed;

/**
 * The masked bits of a status byte, compared by value. BIT_n is bit n set alone; REFERENCE is the
 * value a bit takes in a normal reply, clear.
 */
public final class BitFlag {
    public static final BitFlag BIT_0 = new BitFlag(1);
    public static final BitFlag BIT_1 = new BitFlag(2);
    public static final BitFlag BIT_2 = new BitFlag(4);
    public static final BitFlag BIT_3 = new BitFlag(8);
    public static final BitFlag BIT_4 = new BitFlag(16);
    public static final BitFlag BIT_5 = new BitFlag(32);
    public static final BitFlag BIT_7 = new BitFlag(128);
    public static final BitFlag REFERENCE = new BitFlag(0);

    public final int value;

    public BitFlag(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BitFlag && ((BitFlag) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
