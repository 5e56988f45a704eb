package unnamed;

import java.util.Collections;
import java.util.List;

/** Selects descriptors by kind: a mask of accepted kinds plus a list of exclusions. */
public class KindFilter {
    public static final int CLASSIFIERS = 1;
    public static final int FUNCTIONS = 2;
    public static final int VARIABLES = 4;
    public static final int ALL_KINDS = CLASSIFIERS | FUNCTIONS | VARIABLES;

    public static final KindFilter ALL = new KindFilter(ALL_KINDS);
    public static final KindFilter CLASSIFIER_NAMES = new KindFilter(CLASSIFIERS);
    public static final KindFilter FUNCTION_NAMES = new KindFilter(FUNCTIONS);
    public static final KindFilter VARIABLE_NAMES = new KindFilter(VARIABLES);

    public final int kindMask;
    public final List excludes;

    public KindFilter(int kindMask) {
        this(kindMask, Collections.emptyList());
    }

    public KindFilter(int kindMask, List excludes) {
        this.kindMask = kindMask;
        this.excludes = excludes;
    }

    /** True if any of the given kinds is accepted. */
    public boolean acceptsKinds(int kinds) {
        return (kindMask & kinds) != 0;
    }
}
