package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects a print job as a tree of maps and lists under root's "contents", and writes it out as
 * the command text.
 */
public final class CommandBuilder {
    public final int version;
    public final Map<String, Object> root = new LinkedHashMap<>();

    public CommandBuilder(int version) {
        this.version = version;
        root.put("contents", new ArrayList<Object>());
    }

    public String getCommands() {
        return new JsonCodec(0, true).format(0, root);
    }
}
