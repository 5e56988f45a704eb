// Stands in for the Flutter engine's BasicMessageChannel.Reply: receives the decoded reply to a
// message (null when nobody answered). The method keeps the name its implementers use.
package unnamed;

public interface ReplyHandler {
    void discardGeneration(Object reply);
}
