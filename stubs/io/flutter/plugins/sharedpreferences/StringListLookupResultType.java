package io.flutter.plugins.sharedpreferences;

/**
 * Stands in for the shared_preferences plugin's StringListLookupResultType: how a stored string
 * list was encoded.
 */
public enum StringListLookupResultType {
    PLATFORM_ENCODED,
    JSON_ENCODED,
    UNEXPECTED_STRING
}
