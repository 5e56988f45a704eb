package unnamed;

import android.os.Handler;

/**
 * The owner of a status monitor: errors are handed to it on its handler's thread and kept in
 * lastError. host is the controller itself.
 */
public final class Controller {
    public final Handler handler;
    public final Controller host = this;
    public volatile Throwable lastError;

    public Controller(Handler handler) {
        this.handler = handler;
    }
}
