package unnamed;

/** A module whose package views and fragment provider are made on first use. */
public class RuntimeModule extends ModuleInfo {
    public final Storage storage;

    public RuntimeModule(Identifier name, Storage storage, BuiltinsProvider builtIns) {
        super(name, builtIns);
        this.storage = storage;
        this.packages = new LazyValue(storage, new ModuleContentSupplier(this, 0));
        this.fragmentProvider = new LazyValue(storage, new ModuleContentSupplier(this, 1));
    }

    /** Sets the modules this one depends on; the module itself should be among them. */
    public void setDependencies(java.util.List modules) {
        ListHolder holder = new ListHolder();
        holder.items = modules;
        this.dependencies = holder;
    }
}
