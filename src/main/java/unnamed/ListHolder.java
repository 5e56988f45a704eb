package unnamed;

import java.util.List;

/**
 * Holds a list of items. As a reply matcher it finds the printer's echo of the status request
 * ESC ACK SOH (1B 06 01): state 2 when the reply holds it, 1 when the reply is still a prefix of
 * it, 0 otherwise.
 */
public final class ListHolder {
    static final byte[] ECHO = {0x1b, 0x06, 0x01};

    public List items;

    public ChildNode match(int size, List data) {
        for (int start = 0; start + ECHO.length <= size; start++) {
            int i = 0;
            while (i < ECHO.length && ((Number) data.get(start + i)).byteValue() == ECHO[i]) {
                i++;
            }
            if (i == ECHO.length) {
                return new ChildNode(2);
            }
        }
        for (int i = 0; i < size; i++) {
            if (i >= ECHO.length || ((Number) data.get(i)).byteValue() != ECHO[i]) {
                return new ChildNode(0);
            }
        }
        return new ChildNode(1);
    }
}
