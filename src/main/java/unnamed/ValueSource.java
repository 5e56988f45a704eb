package unnamed;

/** A producer whose value is read with get. */
public interface ValueSource extends Producer {
    Object get();

    @Override
    default Object produce() {
        return get();
    }
}
