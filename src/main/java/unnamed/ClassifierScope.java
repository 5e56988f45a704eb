package unnamed;

/**
 * A scope that holds classifiers.
 */
public interface ClassifierScope {
}
