package unnamed;

/** A handle on a one-receiver property. */
public interface PropertyHandle extends ValueProvider2 {
}
