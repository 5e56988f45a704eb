/*
 * Member scope for a package fragment that answers only with functions, read from a list held in a
 * LazyValue made from a storage manager and a supplier; classifiers are never found.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionMemberScope extends BaseMemberScope {
    public static final PropertyHandle[] delegatedProperties;
    public final PackageFragmentDescriptor owner;
    public final LazyValue functions;

    static {
        ReflectionProvider provider = Reflections.PROVIDER;
        ClassRef classRef = provider.classOf(FunctionMemberScope.class);
        // Registers a property handle for the functions list; index 0 is the handle each read
        // passes to UsbUtils.getValue.
        delegatedProperties = new PropertyHandle[]{provider.property(new PropertyRef(classRef, "functions", "getFunctions()Ljava/util/List;"))};
    }

    public FunctionMemberScope(ConnectionSettings storageManager, PackageFragmentDescriptor packageFragmentDescriptor) {
        super();
        this.owner = packageFragmentDescriptor;
        FunctionsSupplier supplier = new FunctionsSupplier(8, this);
        this.functions = new LazyValue(storageManager, supplier);
    }

    @Override
    public final Collection getContributedDescriptors(DescriptorKindFilter kindFilter, OneArgFunction nameFilter) {
        PropertyHandle property = delegatedProperties[0];
        // Returns the whole function list, ignoring both the kind filter and the name filter.
        return (List) UsbUtils.getValue(this.functions, property);
    }

    @Override
    public final ClassifierDescriptor getContributedClassifier(Identifier name, int location) {
        // A location of 0 raises NullPointerException through throw null; any other location finds
        // no classifier.
        if (location == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public final Collection getContributedFunctions(Identifier name, int location) {
        if (location == 0) {
            throw null;
        }
        PropertyHandle property = delegatedProperties[0];
        Iterable iterable = (List) UsbUtils.getValue(this.functions, property);
        // Collects every function whose name equals the requested one; Intrinsics.areEqual also
        // treats two null names as equal, and no match yields an empty list.
        ModCountList result = new ModCountList();
        for (Object candidate : iterable) {
            if (Intrinsics.areEqual(((NamedDescriptor) candidate).getName(), name)) {
                result.add(candidate);
            }
        }
        return result;
    }
}
