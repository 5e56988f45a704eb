// Stands in for the shared_preferences plugin's StringListResult: the stored value when it is JSON
// encoded, and the kind of encoding found.
package io.flutter.plugins.sharedpreferences;

public final class StringListResult {
    public final String jsonEncodedValue;
    public final StringListLookupResultType type;

    public StringListResult(String jsonEncodedValue, StringListLookupResultType type) {
        this.jsonEncodedValue = jsonEncodedValue;
        this.type = type;
    }
}
