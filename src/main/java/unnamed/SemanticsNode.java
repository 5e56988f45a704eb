package unnamed;

/** The node a key event went to, with the time its handling started. */
public class SemanticsNode {
    public final long startTime;

    public SemanticsNode(long startTime) {
        this.startTime = startTime;
    }
}
