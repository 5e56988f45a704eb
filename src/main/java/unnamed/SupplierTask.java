/*
 * Answers get() with one of several lookups on a DeclarationScope, chosen by kind. Kind 0 gathers
 * every classifier, function and variable the scope offers under accept-all filters into an
 * ordered set and returns it as a list. Kinds 1 to 4 return one of the scope's name sets. Any
 * other kind returns null, including the 5 that the three-argument constructor sets.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SupplierTask extends FunctionBase implements ValueSource {
    public final int kind;
    public final DeclarationScope source;

    @Override
    public final Object get() {
        int kind = this.kind;
        DeclarationScope th = source;
        switch (kind) {
            case 0: KindFilter test = KindFilter.ALL;
                NameFilter nameFilter = NameFilter.ACCEPT_ALL;
                // A LinkedHashSet keeps descriptors in the order they are found and drops any that
                // turn up under more than one name.
                Collection result1 = new LinkedHashSet();
                if (test.acceptsKinds(KindFilter.CLASSIFIERS)) {
                    Iterator names = ((Set) th.classifierNames(test, nameFilter)).iterator();
                    while (names.hasNext()) {
                        Identifier name = (Identifier) names.next();
                        nameFilter.accept(name);
                        Classifier contributedDescriptors = th.getClassifier(name, 13);
                        // Names that have no classifier are skipped, so null is never added.
                        if (contributedDescriptors != null) {
                            result1.add(contributedDescriptors);
                        }
                    }
                }
                if (test.acceptsKinds(KindFilter.FUNCTIONS)) {
                    // The function and variable groups are skipped whenever the filter's excludes
                    // contain KindExclusion.INSTANCE, while the classifier group does not check
                    // excludes.
                    if (!test.excludes.contains(KindExclusion.INSTANCE)) {
                        Iterator names = ((Set) th.functionNames(test, nameFilter)).iterator();

                        while (names.hasNext()) {
                            Identifier funk = (Identifier) names.next();
                            nameFilter.accept(funk);
                            Collection contributedDescriptors;
                            contributedDescriptors = th.getFunctions(funk, 13);
                            result1.addAll(contributedDescriptors);
                        }
                    }
                }
                if (test.acceptsKinds(KindFilter.VARIABLES)) {
                    if (!test.excludes.contains(KindExclusion.INSTANCE)) {
                        Iterator names = ((Set) th.variableNames(test)).iterator();

                        while (names.hasNext()) {
                            Identifier funk = (Identifier) names.next();
                            nameFilter.accept(funk);
                            Collection contributedDescriptors;
                            contributedDescriptors = th.getVariables(funk, 13);
                            result1.addAll(contributedDescriptors);
                        }
                    }
                }
                return Lists.toList(result1);
            // Kinds 1 and 3 pass a kind-specific KindFilter with a null name filter, kind 4 passes
            // only a KindFilter, and kind 2 asks the scope for its declared names directly.
            case 1: return th.classifierNames(KindFilter.CLASSIFIER_NAMES, null);
            case 2: return th.declaredNames();
            case 3: return th.functionNames(KindFilter.FUNCTION_NAMES, null);
            case 4: return th.variableNames(KindFilter.VARIABLE_NAMES);
            default:
                Object value = th.components;
                return null;
        }
    }

    public SupplierTask(DeclarationScope receiver, int kind) {
        super(0);
        this.kind = kind;
        this.source = receiver;
    }

    public SupplierTask(DeclarationScope receiver, ValueDefault defaultValue, CallContext context) {
        super(0);
        this.kind = 5;
        this.source = receiver;
    }
}
