package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The static scope of a Java class. Subclasses name the parts: createSupertype finds a
 * classifier, getVariableNames and getMethodNames give function and classifier names,
 * getNestedClassNames gives variable names, collectEnumEntries adds functions and collectFunctions
 * adds variables that come from outside the class's own index.
 */
public abstract class StaticScopeBase extends DeclarationScope implements StaticScope {
    public final LazyValue memberIndex;

    protected StaticScopeBase(TypeContext context, Object mainScope) {
        super(context);
        this.memberIndex = new LazyValue(new Producer() {
            @Override
            public Object produce() {
                return getLocalScope();
            }
        });
    }

    public abstract Classifier createSupertype(Identifier name, int location);

    public abstract MemberIndex getLocalScope();

    public abstract void collectEnumEntries(LinkedHashSet out, Identifier name);

    public abstract Set getVariableNames(KindFilter filter, UnaryFunction nameFilter);

    public abstract Set getMethodNames(KindFilter filter, UnaryFunction nameFilter);

    public abstract void collectFunctions(Identifier name, ArrayList out);

    public abstract Set getNestedClassNames(KindFilter filter);

    public abstract DeclarationOwner getOuterClass();

    @Override
    public Set classifierNames(KindFilter filter, NameFilter nameFilter) {
        return getMethodNames(filter, nameFilter);
    }

    @Override
    public Classifier getClassifier(Identifier name, int location) {
        return createSupertype(name, location);
    }

    @Override
    public Set functionNames(KindFilter filter, NameFilter nameFilter) {
        return getVariableNames(filter, nameFilter);
    }

    @Override
    public Collection getFunctions(Identifier name, int location) {
        LinkedHashSet out = new LinkedHashSet();
        collectEnumEntries(out, name);
        return new ArrayList(out);
    }

    @Override
    public Set variableNames(KindFilter filter) {
        return getNestedClassNames(filter);
    }

    @Override
    public Collection getVariables(Identifier name, int location) {
        ArrayList out = new ArrayList();
        collectFunctions(name, out);
        return out;
    }

    /** The names of the methods and fields the class itself declares. */
    @Override
    public Set declaredNames() {
        MemberIndex index = (MemberIndex) memberIndex.get();
        Set names = new LinkedHashSet(index.functionNames());
        names.addAll(index.fieldNames());
        return names;
    }

    @Override
    public Collection findFunctions(Identifier name, int location) {
        return getContributedFunctions(name, location);
    }

    @Override
    public Set functionNames() {
        return functionNames(KindFilter.FUNCTION_NAMES, NameFilter.ACCEPT_ALL);
    }
}
