package unnamed;

import java.util.Collection;

/** The members of a class or package, looked up by name. */
public interface MemberScope {
    Collection getContributedFunctions(Identifier name, int location);

    Collection getContributedVariables(Identifier name, int location);

    Classifier getContributedClassifier(Identifier name, int location);

    Collection getContributedDescriptors(DescriptorKindFilter kindFilter, OneArgFunction nameFilter);
}
