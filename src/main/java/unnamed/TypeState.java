package unnamed;

/**
 * Nullability folded over the parts of an intersection: once a part is not-null, all are.
 */
public enum TypeState {
    START, ACCEPT_NULL, NOT_NULL;

    public TypeState combine(ExpandedType type) {
        if (this == NOT_NULL) {
            return this;
        }
        return type.isMarkedNullable() ? ACCEPT_NULL : NOT_NULL;
    }
}
