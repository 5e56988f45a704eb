/*
 * ComponentFactory that only holds the storage and module registry it is given.
 */
package unnamed;

public final class BuiltInComponentFactory implements ComponentFactory {
    public final Storage storage;
    public final ModuleRegistry registry;

    public BuiltInComponentFactory(Storage storage, ModuleRegistry registry) {
        this.storage = storage;
        this.registry = registry;
    }
}
