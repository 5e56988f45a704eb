package unnamed;

import java.util.List;

/**
 * Decodes the body of a string list stored in the platform encoding (the part after the list
 * prefix).
 */
public interface ValueDecoder {
    List decode(String encoded);
}
