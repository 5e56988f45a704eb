/*
 * Merges a list of package fragment sources. collectInto lets each provider append to the caller's
 * sink in list order, so the sink keeps duplicates and that order. emptyCandidates instead unions
 * the results, so a name given by two providers appears once. The providers list is kept as given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/** The fragments of all its providers, asked in order. */
public final class CompositePackageProvider implements FragmentProvider {
    public final List<PackageFragmentSource> providers;

    public CompositePackageProvider(List<PackageFragmentSource> providers) {
        this.providers = providers;
    }

    @Override
    public void collectInto(QualifiedName fqName, ArrayList sink) {
        for (PackageFragmentSource provider : providers) {
            provider.collectInto(fqName, sink);
        }
    }

    @Override
    public Collection emptyCandidates(QualifiedName fqName, UnaryFunction nameFilter) {
        // A LinkedHashSet keeps each name in the order it was first seen across providers.
        Collection names = new LinkedHashSet();
        for (PackageFragmentSource provider : providers) {
            names.addAll(provider.emptyCandidates(fqName, nameFilter));
        }
        return names;
    }
}
