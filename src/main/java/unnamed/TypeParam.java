package unnamed;

import java.util.List;

/**
 * A type parameter: its constructor (whose classifier is this parameter), its original, its
 * variance and its upper bounds.
 */
public interface TypeParam extends Named {
    boolean isCaptured();

    TypeConstructor typeHead();

    TypeParam original();

    int variance();

    List getUpperBounds();
}
