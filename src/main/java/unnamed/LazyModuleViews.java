/*
 * A Producer whose mode picks what it computes for a PackageView: mode 0 gathers the package's
 * fragments from its module, and any other mode builds the package's scope from those fragments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LazyModuleViews extends LambdaBase implements Producer {

    public final int mode;
    public final PackageView descriptor;

    public LazyModuleViews(PackageView descriptor, int mode) {
        super(0);
        this.mode = mode;
        this.descriptor = descriptor;
    }

    @Override // Producer
    public final Object produce() {
        switch (this.mode) {
            case 0: {
                ModuleInfo module = this.descriptor.module;
                // An invalid module fails with InvalidModuleException before its fragment provider
                // is read.
                if (!module.valid) {
                    throw new InvalidModuleException(Objects2.withPrefix(module, "Accessing invalid module descriptor "));
                }
                FragmentProvider provider = (FragmentProvider) module.fragmentProvider.getValue();
                ArrayList fragments = new ArrayList();
                // The provider fills the new list with the fragments for this package's fqName.
                provider.collectInto(this.descriptor.fqName, fragments);
                return fragments;
            }
            default: {
                List fragments = this.descriptor.getFragments();
                QualifiedName fqName = this.descriptor.fqName;
                ModuleInfo module = this.descriptor.module;
                if (fragments.isEmpty()) {
                    // With no fragments, the shared EmptyScope is returned and no subpackage scope
                    // is added.
                    return EmptyScope.INSTANCE;
                }
                Iterable iterable = this.descriptor.getFragments();
                ArrayList scopes = new ArrayList(IterableUtils.sizeOrDefault(iterable));

                for (PackageFragment fragment : (Iterable<PackageFragment>) iterable) {
                    scopes.add(fragment.getScope());
                }

                // A SubpackageScope for the module and fqName is appended after every fragment
                // scope, so the fragment scopes come first in the chain.
                List allScopes = ByteListUtils.plus(scopes, new SubpackageScope(module, fqName));

                return AppContext.chainedScope("package view scope for " + fqName + " in " + module.getName(), allScopes);
            }
        }
    }
}
