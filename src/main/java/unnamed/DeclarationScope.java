/*
 * Adapts a scope that computes its own names and members to the BaseMemberScope lookups. Each
 * contributed function, variable or classifier lookup forwards to the matching abstract getter
 * with the same name and location. The full descriptor listing comes instead from a SupplierTask
 * over this scope. Subclasses supply the name sets and the per-name lookups.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

/** A lazily computed scope of declarations: names by kind, and the members of each name. */
public abstract class DeclarationScope extends BaseMemberScope {
    public final TypeContext context;
    public final Object components;

    protected DeclarationScope(TypeContext context) {
        this.context = context;
        // A null context is allowed and leaves components null as well.
        this.components = context == null ? null : context.components;
    }

    public abstract Set classifierNames(KindFilter filter, NameFilter nameFilter);

    public abstract Classifier getClassifier(Identifier name, int location);

    public abstract Set functionNames(KindFilter filter, NameFilter nameFilter);

    public abstract Collection getFunctions(Identifier name, int location);

    public abstract Set variableNames(KindFilter filter);

    public abstract Collection getVariables(Identifier name, int location);

    public abstract Set declaredNames();

    @Override
    public Collection getContributedFunctions(Identifier name, int location) {
        return getFunctions(name, location);
    }

    @Override
    public Collection getContributedVariables(Identifier name, int location) {
        return getVariables(name, location);
    }

    @Override
    public Classifier getContributedClassifier(Identifier name, int location) {
        return getClassifier(name, location);
    }

    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, OneArgFunction nameFilter) {
        // Neither filter is passed on, so the result is whatever SupplierTask with kind 0 computes
        // for this scope, whatever kinds or names were asked for.
        return (Collection) new SupplierTask(this, 0).get();
    }
}
