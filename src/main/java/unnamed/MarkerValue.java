package unnamed;

/** User data attached to an enhanced descriptor; kind 27 marks one deprecated because it mentions FunctionN. */
public final class MarkerValue {
    public final int kind;

    public MarkerValue(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MarkerValue && ((MarkerValue) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return kind;
    }
}
