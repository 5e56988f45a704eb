package unnamed;

/** The package views of a module, one per name, each made once. */
public final class PackageViewCache {
    public final ModuleInfo module;
    public final CachedFunction views;

    public PackageViewCache(ModuleInfo module) {
        this.module = module;
        Storage storage = module instanceof RuntimeModule ? ((RuntimeModule) module).storage : ConnectionSettings.storage;
        this.views = storage.createCachedFunction(fqName -> new PackageView(module, (QualifiedName) fqName, storage));
    }

    public PackageView get(QualifiedName fqName) {
        return (PackageView) views.apply(fqName);
    }
}
