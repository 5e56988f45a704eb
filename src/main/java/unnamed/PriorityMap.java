package unnamed;

import java.util.HashMap;

/** Ranks of values. */
public final class PriorityMap extends HashMap {
}
