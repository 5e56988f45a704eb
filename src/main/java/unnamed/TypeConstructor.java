package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * The head of a type: its parameters, its classifier and its supertypes.
 */
public interface TypeConstructor {
    List<TypeParam> parameters();

    Object classifier();

    Collection getSupertypes();

    // The declaration behind this constructor.
    default Object compute() {
        return classifier();
    }
}
