package unnamed;

/** A producer whose value is computed with compute. */
public interface Computation extends Producer {
    Object compute();

    @Override
    default Object produce() {
        return compute();
    }
}
