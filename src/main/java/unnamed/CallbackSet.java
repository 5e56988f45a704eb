package unnamed;

/** Trackers told of lookups. */
public interface CallbackSet {
}
