package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A constructor with no parameters and no classifier of its own.
 */
public abstract class TypeConstructorBase implements TypeHead {
    @Override
    public List<TypeParam> parameters() {
        return Collections.emptyList();
    }

    @Override
    public Object classifier() {
        return null;
    }
}
