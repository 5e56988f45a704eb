/*
 * Each constant carries fixed log text, and toString returns that text in place of the constant's
 * name.
 */
package unnamed;

/**
 * Log messages without a payload.
 */
public enum StatusCode {
    STATUS_LOG("Get status");

    public final String text;

    StatusCode(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
