package unnamed;

/** Where a type is used; nullability annotations may apply to some positions only. */
public enum TypeUseTarget {
    METHOD_RETURN_TYPE,
    VALUE_PARAMETER,
    FIELD,
    TYPE_USE,
    TYPE_PARAMETER_BOUNDS
}
