// Stands in for the shared_preferences plugin's SharedPreferencesPigeonOptions: the options of a
// call from the Dart side. fileName names the preferences file (null for the default one).
package io.flutter.plugins.sharedpreferences;

public final class SharedPreferencesPigeonOptions {
    public final String fileName;

    public SharedPreferencesPigeonOptions(String fileName) {
        this.fileName = fileName;
    }
}
