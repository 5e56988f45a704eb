/*
 * Bundles an Android context, the SDK settings and a messenger, and exposes the timeout value from
 * the settings.
 */
package unnamed;

import android.content.Context;

public final class SdkContext {
    public final Context context;
    public final SdkSettings settings;
    public final PigeonMessenger messenger;

    public SdkContext(Context context, SdkSettings settings, PigeonMessenger binaryMessenger) {
        this.context = context;
        this.settings = settings;
        this.messenger = binaryMessenger;
    }

    public long getTimeout() {
        return this.settings.timeout;
    }
}
