/*
 * Runnable that, when run, reports a key event to its owner by calling handleResult with false,
 * the target node's start time, the boxed eventTime and the KeyEvent's own event time.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventTask implements Runnable {
    public final int type;
    public final FlutterSemanticsOwner owner;
    public final SemanticsNode target;
    public final long eventTime;
    public final KeyEvent keyEvent;

    public KeyEventTask(FlutterSemanticsOwner owner, SemanticsNode target, long eventTime, KeyEvent keyEvent, int type) {
        this.type = type;
        this.owner = owner;
        this.target = target;
        this.eventTime = eventTime;
        this.keyEvent = keyEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        KeyEvent keyEvent = this.keyEvent;
        long eventTime = this.eventTime;
        SemanticsNode target = this.target;
        // Both branches make the same call, so the type value does not change the outcome; any
        // type other than 0 falls to default.
        switch (type) {
            case 0:
                Long boxedTime = Long.valueOf(eventTime);
                this.owner.handleResult(false, target.startTime, boxedTime, keyEvent.getEventTime());
                return;
            default:
                Long boxedTime2 = Long.valueOf(eventTime);
                this.owner.handleResult(false, target.startTime, boxedTime2, keyEvent.getEventTime());
                return;
        }
    }
}
