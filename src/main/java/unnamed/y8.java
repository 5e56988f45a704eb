package unnamed;

import java.io.InputStream;

/**
 * The same wire reader as CodedReader, under the name rp uses.
 */
public class y8 extends CodedReader {
    public y8(InputStream input) {
        super(input);
    }
}
