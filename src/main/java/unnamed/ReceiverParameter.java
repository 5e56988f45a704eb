/*
 * Gives the receiver parameter its own type name; it adds no members.
 */
package unnamed;

public interface ReceiverParameter extends ReceiverParam {
}
