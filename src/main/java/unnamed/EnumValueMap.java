package unnamed;

import java.util.EnumMap;

public final class EnumValueMap {

    public final EnumMap valueMap;

    /**
     * Wraps the given EnumMap as is, without copying it.
     */
    public EnumValueMap(EnumMap valueMap) {
        this.valueMap = valueMap;
    }
}
