package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A stop flag with the timer that raises it: setTimeout(ms) sets stopped once ms have passed.
 */
public final class TimerHolder {
    public Object timer = new Timer(true);
    public volatile boolean stopped;

    public TimerHolder(int mask) {
    }

    public void setTimeout(int ms) {
        ((Timer) timer).schedule(new TimerTask() {
            @Override
            public void run() {
                stopped = true;
            }
        }, Math.max(0, ms));
    }
}
