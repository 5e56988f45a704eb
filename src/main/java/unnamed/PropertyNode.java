package unnamed;

/** A property: its getter, or null when it has none (a field). */
public abstract class PropertyNode implements Descriptor {
    public GetterNode getter;
}
