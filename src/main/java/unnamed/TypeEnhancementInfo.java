package unnamed;

import java.util.Map;

/** Predefined qualifiers of one type position, by index within the type (0 is the type itself). */
public final class TypeEnhancementInfo {
    public final Map<Integer, QualifierWithStatus> map;

    public TypeEnhancementInfo(Map<Integer, QualifierWithStatus> map) {
        this.map = map;
    }

    public QualifierWithStatus get(int index) {
        return map.get(index);
    }
}
