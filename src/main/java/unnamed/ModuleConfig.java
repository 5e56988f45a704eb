package unnamed;

/** The configuration of a module's deserialization. */
public interface ModuleConfig {
}
