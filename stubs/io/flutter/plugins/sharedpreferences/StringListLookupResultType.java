// Stands in for the shared_preferences plugin's StringListLookupResultType: how a stored string
// list was encoded.
package io.flutter.plugins.sharedpreferences;

public enum StringListLookupResultType {
    PLATFORM_ENCODED,
    JSON_ENCODED,
    UNEXPECTED_STRING
}
