package unnamed;

import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The static scope of a Java class. Subclasses name the parts: createSupertype finds a
 * classifier, getVariableNames and getMethodNames give function and classifier names,
 * getNestedClassNames gives variable names, collectEnumEntries adds functions and collectFunctions
 * adds variables that come from outside the class's own index, to an out that already holds the
 * class's own members of the name.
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
        LinkedHashSet out = new LinkedHashSet(declaredMembers(name, true));
        collectEnumEntries(out, name);
        return new ArrayList(out);
    }

    @Override
    public Set variableNames(KindFilter filter) {
        return getNestedClassNames(filter);
    }

    @Override
    public Collection getVariables(Identifier name, int location) {
        ArrayList out = new ArrayList(declaredMembers(name, false));
        collectFunctions(name, out);
        return out;
    }

    /** The class's own static methods (functions true) or fields of the name, as members. */
    public List declaredMembers(Identifier name, boolean functions) {
        List members = new ArrayList();
        for (Object member : ((MemberIndex) memberIndex.get()).findMembers(name, functions)) {
            members.add(ReflectionHelpers.createStaticMember((ClassNode) getOuterClass(), (Member) member));
        }
        return members;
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
