package io.flutter.plugins.sharedpreferences;

/**
 * Stands in for the shared_preferences plugin's SharedPreferencesPigeonOptions: the options of a
 * call from the Dart side. fileName names the preferences file (null for the default one).
 */
public final class SharedPreferencesPigeonOptions {
    public final String fileName;
    public final boolean useDataStore;

    public SharedPreferencesPigeonOptions(String fileName, boolean useDataStore) {
        this.fileName = fileName;
        this.useDataStore = useDataStore;
    }
}
