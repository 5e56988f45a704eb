package unnamed

/**
 * The name of a stored value.
 */
data class RecordKey(val name: String)
