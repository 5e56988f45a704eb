/*
 * A marker type for record sets that hold annotations; it adds no members.
 */
package unnamed;

public interface AnnotationSet extends RecordSet {
}
