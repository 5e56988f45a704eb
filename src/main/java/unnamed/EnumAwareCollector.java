/*
 * A static member scope over a Java class and its owning class declaration. It merges the class's
 * own static members with candidates inherited from supertypes and, for enums, adds the
 * synthesized valueOf and values functions. Inherited candidates come from a depth-first walk over
 * SharedDefaults.SUPERTYPES or from the parent static scope. They are passed with the current
 * results, the outer class and the context's reporter to Launcher.resolveStaticOverrides.
 * flattenIntersection groups members by one underlying member so that collectFunctions resolves
 * each group separately.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EnumAwareCollector extends StaticScopeBase {

    public final JavaClassRef javaClass;
    public final OwnerClass declaration;

    public EnumAwareCollector(TypeContext c, JavaClassRef value, OwnerClass outerClass) {
        super(c, null);
        // A null class reference fails here with NullPointerException.
        value.getClass();
        this.javaClass = value;
        this.declaration = outerClass;
    }

    @Override
    public final Classifier createSupertype(Identifier name, int kind) {
        name.getClass();
        if (kind == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public final MemberIndex getLocalScope() {
        // Only members passing ScopeFunctions.STATIC_MEMBERS are indexed.
        return new ClassMemberIndex(javaClass, ScopeFunctions.STATIC_MEMBERS);
    }

    @Override
    public final void collectEnumEntries(LinkedHashSet out, Identifier name) {
        final OwnerClass outerClass = declaration;
        // When the outer class has no parent static scope, the inherited candidates are an empty
        // set; otherwise they are the parent scope's functions with this name.
        final StaticScope projected = TypeUtils.parentStaticScope(outerClass);
        out.addAll(Launcher.resolveStaticOverrides(name,
                projected == null ? EmptySet.INSTANCE : ByteListUtils.toSet(projected.findFunctions(name, 15)),
                out, outerClass,
                ((ResolverSettings) ((ComponentRegistry) context.components).settings).reporter));
        final boolean isEnum = javaClass.klass.isEnum();
        // Enum classes get the synthesized valueOf or values descriptor only when name matches one
        // of them, after the inherited functions have been added.
        if (isEnum) {
            if (name.equals(EnumMemberNames.VALUE_OF)) {
                out.add(ReflectionHelpers.createEnumValueOf(outerClass));
            } else if (name.equals(EnumMemberNames.VALUES)) {
                out.add(ReflectionHelpers.createEnumValues(outerClass));
            }
        }
    }

    @Override
    public final Set getVariableNames(KindFilter filter, UnaryFunction predicate) {
        filter.getClass();
        // Gathers function names from three places: the member index, the parent static scope if
        // there is one, and for enums valueOf and values.
        final Set base = ByteListUtils.toMutableSet(((MemberIndex) memberIndex.get()).functionNames());
        final StaticScope parentScope = TypeUtils.parentStaticScope(declaration);
        final Set extra = parentScope != null ? parentScope.functionNames() : null;
        base.addAll(extra != null ? extra : EmptySet.INSTANCE);
        if (javaClass.klass.isEnum()) {
            base.addAll(Exceptions.listOf(new Identifier[]{EnumMemberNames.VALUE_OF, EnumMemberNames.VALUES}));
        }
        return base;
    }

    @Override
    public final Set getMethodNames(KindFilter filter, UnaryFunction predicate) {
        filter.getClass();
        // No names are reported here, whatever the filter.
        return EmptySet.INSTANCE;
    }

    @Override
    public final void collectFunctions(Identifier name, ArrayList out) {
        final LinkedHashSet collected = new LinkedHashSet();
        final MemberScopeMapper mapper = new MemberScopeMapper(name, 1);
        final OwnerClass target = declaration;
        // Walks from the outer class through its supertypes, with SubtreeCollector gathering into
        // collected what mapper finds for this name.
        Objects2.dfs(AppContext.singletonList(target), SharedDefaults.SUPERTYPES, new SubtreeCollector(target, collected, mapper));
        final TypeContext ctx = context;
        // When out is not empty, every collected candidate is resolved against it in one call and
        // the results are appended.
        if (!out.isEmpty()) {
            final Collection inputs = collected;
            final OwnerClass enumType = declaration;
            final Collection result = Launcher.resolveStaticOverrides(name, inputs, out, enumType,
                    ((ResolverSettings) ((ComponentRegistry) ctx.components).settings).reporter);
            out.addAll(result);
            return;
        }
        // Group the collected members by the single original they resolve to.
        final LinkedHashMap grouping = new LinkedHashMap();
        final Iterator it = collected.iterator();
        while (it.hasNext()) {
            final Object importItem = it.next();
            final Object synthetic = (MemberDescriptor) importItem;
            final Object classifierType = flattenIntersection((MemberDescriptor) synthetic);
            Object entry = grouping.get(classifierType);
            if (entry == null) {
                entry = new ArrayList();
                grouping.put(classifierType, entry);
            }
            ((List) entry).add(importItem);
        }
        // Each group is resolved while out is still empty, because results go to mapped and reach
        // out only after the loop; groups come in first-seen order because grouping is a
        // LinkedHashMap.
        final ArrayList mapped = new ArrayList();
        final Iterator entries = grouping.entrySet().iterator();
        while (entries.hasNext()) {
            final Map.Entry group = (Map.Entry) entries.next();
            final Collection factoryTypes = (Collection) group.getValue();
            final Collection chunk = Launcher.resolveStaticOverrides(name, factoryTypes, out, declaration,
                    ((ResolverSettings) ((ComponentRegistry) ctx.components).settings).reporter);
            MutableCollections.addAll(mapped, chunk);
        }
        out.addAll(mapped);
    }

    /**
     * Resolves a member of kind 2 to the single distinct member its overridden members resolve to.
     */
    public static MemberDescriptor flattenIntersection(MemberDescriptor type) {
        // Example: a kind-2 member overrides A and B, and B is itself kind 2 and overrides only A.
        // This flattens to [A, A], the set collapses it to {A}, and A is returned. Any other kind
        // is returned as it is, which ends the recursion.
        if (type.getKind() != 2) {
            return type;
        }
        final Iterable components = type.getOverridden();
        components.getClass();
        final ArrayList intermediate = new ArrayList(CollectionUtils.sizeOrDefault(components));
        final Iterator it = components.iterator();
        while (it.hasNext()) {
            final MemberDescriptor member = (MemberDescriptor) it.next();
            member.getClass();
            intermediate.add(flattenIntersection(member));
        }
        return (MemberDescriptor) ByteListUtils.single(ByteListUtils.toList(ByteListUtils.toMutableSet(intermediate)));
    }

    @Override
    public final Set getNestedClassNames(KindFilter filter) {
        filter.getClass();
        // Starts from the index's field names and adds, through the same supertype walk that
        // collectFunctions uses, the names that ScopeFunctions.VARIABLE_NAMES yields.
        final Set base = ByteListUtils.toMutableSet(((MemberIndex) memberIndex.get()).fieldNames());
        final ScopeFunctions mapper = ScopeFunctions.VARIABLE_NAMES;
        final OwnerClass innerType = declaration;
        Objects2.dfs(AppContext.singletonList(innerType), SharedDefaults.SUPERTYPES, new SubtreeCollector(innerType, base, mapper));
        return base;
    }

    @Override
    public final DeclarationOwner getOuterClass() {
        return declaration;
    }
}
