package unnamed;

import java.util.List;

/**
 * What the status monitor sends after each status: the status request ESC ACK SOH.
 */
public final class ChunkTargets {
    public static final List<Byte> DEFAULT = ByteListUtils.toList(new byte[]{27, 6, 1});

    private ChunkTargets() {
    }
}
