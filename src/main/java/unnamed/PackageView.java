package unnamed;

import java.util.List;

/** A package as a module sees it: the fragments of that name and the scope that joins them. */
public final class PackageView {
    public final ModuleInfo module;
    public final QualifiedName fqName;
    public final LazyValue fragments;
    /** The package's member scope, made on first use. */
    public final MemberScope contents;

    public PackageView(ModuleInfo module, QualifiedName fqName, Storage storage) {
        this.module = module;
        this.fqName = fqName;
        this.fragments = new LazyValue(storage, new LazyModuleViews(this, 0));
        this.contents = new UsbUtils.LazyScope(new LazyValue(storage, new LazyModuleViews(this, 1)));
    }

    public List getFragments() {
        return (List) fragments.getValue();
    }

    public boolean isEmpty() {
        return getFragments().isEmpty();
    }
}
