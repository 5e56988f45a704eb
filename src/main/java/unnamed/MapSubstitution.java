package unnamed;

import java.util.Map;

/**
 * A substitution read from a map of type constructors to arguments.
 */
public final class MapSubstitution extends ArgumentSubstitution {
    public final int mask;
    public final Map map;

    public MapSubstitution(int mask, Map map) {
        this.mask = mask;
        this.map = map;
    }

    @Override
    public TypeArgument get(TypeConstructor key) {
        return (TypeArgument) map.get(key);
    }
}
