package unnamed;

/** What constants are typed in: the module's built-ins. */
public interface ModuleContext {
    BuiltIns getBuiltIns();
}
