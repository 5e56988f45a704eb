package unnamed;

import java.io.InputStream;

/**
 * The same wire reader as CodedReader, under the name the message builders use.
 */
public class CodedInput extends CodedReader {
    public CodedInput(InputStream input) {
        super(input);
    }
}
