package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * A discovery request from the Dart side: the interfaces to search (null for all) and the timeout
 * in milliseconds (null for the default).
 */
public final class DiscoveryRequest {
    public final List<ConnectionType> interfaces;
    public final Long timeout;

    public DiscoveryRequest(List<ConnectionType> interfaces, Long timeout) {
        this.interfaces = interfaces;
        this.timeout = timeout;
    }

    /**
     * The timeout may arrive as an Integer when it is small.
     */
    public static DiscoveryRequest fromList(List<Object> fields) {
        Object timeout = fields.get(1);
        return new DiscoveryRequest((List<ConnectionType>) fields.get(0), timeout == null ? null : ((Number) timeout).longValue());
    }

    public List<Object> toList() {
        return Arrays.asList(interfaces, timeout);
    }
}
