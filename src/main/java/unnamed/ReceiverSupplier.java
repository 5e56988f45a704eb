package unnamed;

/**
 * Gives a receiver parameter (kind 0 the instance receiver, 1 the extension receiver).
 */
public final class ReceiverSupplier implements Producer {
    public final ReceiverParam receiver;
    public final int kind;

    public ReceiverSupplier(ReceiverParam receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public Object produce() {
        return receiver;
    }
}
