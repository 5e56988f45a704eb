package unnamed;

/** A key of user data attached to a descriptor. */
public final class DataKey {
    public final String name;

    public DataKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
