package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions;

/**
 * The preferences backend: opens the SharedPreferences file the options name (the default file
 * when they name none) and decodes stored string lists with decoder.
 */
public final class PreferenceStorage {
    public final Context context;
    public final ValueDecoder decoder;

    public PreferenceStorage(Context context, ValueDecoder decoder) {
        this.context = context;
        this.decoder = decoder;
    }

    public SharedPreferences getPreferences(SharedPreferencesPigeonOptions options) {
        String name = options.fileName != null ? options.fileName : "FlutterSharedPreferences";
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
