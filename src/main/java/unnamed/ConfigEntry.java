package unnamed;

/** A settings message sent to the engine, tagged with its generation. */
public final class ConfigEntry {
    public final int generation;
    public final Object settings;

    public ConfigEntry(int generation, Object settings) {
        this.generation = generation;
        this.settings = settings;
    }
}
