package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * The constructor of an integer literal's type: the types the literal can still become.
 */
public final class IntegerValueTypeConstructor extends TypeConstructorBase {
    public final Set possibleTypes;

    public IntegerValueTypeConstructor(Set possibleTypes) {
        this.possibleTypes = possibleTypes;
    }

    // The literal's own supertypes are not known here; the possible types are not supertypes.
    @Override
    public Collection getSupertypes() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return "IntegerLiteralType" + possibleTypes;
    }
}
