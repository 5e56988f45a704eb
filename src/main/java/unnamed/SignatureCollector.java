/*
 * Wraps a map of signature enhancements; the no-argument constructor uses a LinkedHashMap, so
 * iteration follows insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Signature enhancements by "owner.name(params)ret" key. */
public final class SignatureCollector {
    public final Map signatures;

    public SignatureCollector() {
        this(new LinkedHashMap());
    }

    public SignatureCollector(Map signatures) {
        this.signatures = signatures;
    }
}
