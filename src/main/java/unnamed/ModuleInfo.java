package unnamed;

/**
 * A module: its name, built-ins, dependencies and the package fragments of its content. Package
 * queries on an invalid module throw.
 */
public abstract class ModuleInfo implements ModuleContext {
    public final Identifier name;
    public final BuiltinsProvider builtIns;
    public boolean valid = true;
    /** The modules whose packages this module sees, itself included; null until set. */
    public ListHolder dependencies;
    /** The fragments of this module's own content. */
    public PackageFragmentSource packageSource;
    /** The fragments of this module and its dependencies (a PackageFragmentSource). */
    public LazyValue fragmentProvider;
    /** The package views, one per name (a PackageViewCache). */
    public LazyValue packages;

    protected ModuleInfo(Identifier name, BuiltinsProvider builtIns) {
        this.name = name;
        this.builtIns = builtIns;
    }

    public Identifier getName() {
        return name;
    }

    @Override
    public BuiltIns getBuiltIns() {
        return builtIns;
    }

    public PackageView getPackage(QualifiedName fqName) {
        return ((PackageViewCache) packages.getValue()).get(fqName);
    }

    @Override
    public String toString() {
        return name.text;
    }
}
