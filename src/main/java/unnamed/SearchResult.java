package unnamed;

import java.util.List;

/**
 * The outcome of a device search: code 0 with the device's identifiers, or a failure code.
 */
public final class SearchResult {
    public final int code;
    public List identifiers;

    public SearchResult(int code) {
        this.code = code;
    }
}
