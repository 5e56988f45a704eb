/*
 * Callable that runs one device search with the stored name, context, request and flags; the mode
 * decides whether a failure propagates or becomes a result.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ContextCallable implements Callable {
    public final int mode;
    public final String name;
    public final Context context;
    public final int flags;
    public final DeviceSearchRequest request;

    /**
     * The fourth argument becomes flags and the fifth becomes mode, unlike the field order.
     */
    public ContextCallable(String str, Context context, DeviceSearchRequest deviceSearchRequest, int i, int i2) {
        this.mode = i2;
        this.name = str;
        this.context = context;
        this.request = deviceSearchRequest;
        this.flags = i;
    }

    @Override
    public final Object call() {
        int i = this.mode;
        int i2 = this.flags;
        DeviceSearchRequest deviceSearchRequest = this.request;
        Context context = this.context;
        String str = this.name;
        // Mode 0 lets any exception from the search reach the caller; every other mode catches any
        // Throwable and returns SearchResult(-3) instead.
        switch (i) {
            case 0:
                return DeviceSearcher.search(str, context, deviceSearchRequest, i2);
            default:
                try {
                    return DeviceSearcher.search(str, context, deviceSearchRequest, i2);
                } catch (Throwable th) {
                    return new SearchResult(-3);
                }
        }
    }
}
