package unnamed;

/**
 * Tests for ESC/POS real-time status bytes: bits 1 and 4 set, bits 0 and 7 clear.
 */
public final class StatusBytes {
    private StatusBytes() {
    }

    public static boolean isStatus(byte value) {
        return (value & 0x93) == 0x12;
    }
}
