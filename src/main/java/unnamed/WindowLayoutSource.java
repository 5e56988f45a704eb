package unnamed;

import android.content.Context;

/** Hands window layout changes of a context to listeners. */
public interface WindowLayoutSource {
    void addListener(Context context, ListenerExecutor executor, LayoutListener listener);

    void removeListener(LayoutListener listener);
}
