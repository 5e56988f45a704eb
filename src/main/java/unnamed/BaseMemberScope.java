/*
 * Member scope whose lookups all return nothing: empty collections for functions, variables and
 * descriptors, and null for a classifier. A subclass overrides only the lookups it answers.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

/** A member scope that contributes nothing unless a lookup is overridden. */
public abstract class BaseMemberScope implements NodeValue {
    public BaseMemberScope() {
    }

    @Override
    public Collection getContributedFunctions(Identifier name, int location) {
        return Collections.emptyList();
    }

    @Override
    public Collection getContributedVariables(Identifier name, int location) {
        return Collections.emptyList();
    }

    @Override
    public Classifier getContributedClassifier(Identifier name, int location) {
        // A missing classifier is reported as null, not as an empty value.
        return null;
    }

    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, OneArgFunction nameFilter) {
        return Collections.emptyList();
    }
}
