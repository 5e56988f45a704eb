/*
 * Component factory that holds the storage and module registry it was built with.
 */
package unnamed;

public final class JavaComponentFactory implements ComponentFactory {
    public final Storage storage;
    public final ModuleRegistry registry;

    public JavaComponentFactory(Storage storage, ModuleRegistry registry) {
        this.storage = storage;
        this.registry = registry;
    }
}
