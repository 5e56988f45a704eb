/*
 * Marker interface: it declares nothing beyond what Classifier already has.
 */
package unnamed;

public interface ClassifierDescriptor extends Classifier {
}
