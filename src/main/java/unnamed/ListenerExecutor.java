package unnamed;

import java.util.concurrent.Executor;

/** Executor named for a window layout listener. */
public interface ListenerExecutor extends Executor {
}
