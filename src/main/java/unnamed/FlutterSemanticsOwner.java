package unnamed;

/** Receives the outcome of a key event. */
public interface FlutterSemanticsOwner {
    void handleResult(boolean handled, long startTime, Long eventTime, long keyEventTime);
}
