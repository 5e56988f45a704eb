package unnamed;

/**
 * UTF-8 processor: kind 1 uses Unsafe array and buffer access, kind 0 plain Java access.
 */
public final class Utf8Processor extends ModelLookup {
    public final int kind;

    public Utf8Processor(int kind) {
        this.kind = kind;
    }
}
