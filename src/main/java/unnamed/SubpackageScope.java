/*
 * Asks the module's fragment provider for candidate subpackage names under fqName and filters them
 * by short name. Only the package views that are not empty are returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** The subpackages of a package, as package views of the module. */
public final class SubpackageScope extends BaseMemberScope {
    public final ModuleInfo module;
    public final QualifiedName fqName;

    public SubpackageScope(ModuleInfo module, QualifiedName fqName) {
        this.module = module;
        this.fqName = fqName;
    }

    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, OneArgFunction nameFilter) {
        PackageFragmentSource provider = (PackageFragmentSource) module.fragmentProvider.getValue();
        ArrayList result = new ArrayList();
        for (Object name : provider.emptyCandidates(fqName, nameFilter)) {
            QualifiedName subpackage = (QualifiedName) name;
            // A null filter accepts every name. Otherwise a name is dropped only when the filter
            // returns Boolean.FALSE, so any other result, null included, keeps it.
            if (nameFilter == null || !Boolean.FALSE.equals(nameFilter.invoke(subpackage.shortName()))) {
                PackageView view = module.getPackage(subpackage);
                if (!view.isEmpty()) {
                    result.add(view);
                }
            }
        }
        return result;
    }
}
