package unnamed;

import android.util.Range;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Asks the printer for the name it reports (ESC # * LF NUL). The reply is ESC # * , then the
 * name, then LF NUL; result is the model that the name gives by the model table's first slot.
 * Kind 0 is asked of Star and ESC/POS printers, kind 1 of ESC/POS mobile printers.
 */
public final class ModelNameQuery extends PrinterCommand {
    public final int kind;

    public ModelNameQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public List getItems() {
        return ByteListUtils.toList(new byte[]{27, 35, 42, 10, 0});
    }

    @Override
    public ChildNode createChild(int size, List data) {
        for (int i = 0; i + 4 <= size; i++) {
            if (((Number) data.get(i)).byteValue() == 27 && ((Number) data.get(i + 1)).byteValue() == 35
                    && ((Number) data.get(i + 2)).byteValue() == 42 && ((Number) data.get(i + 3)).byteValue() == 44) {
                for (int j = i + 5; j < size; j++) {
                    if (((Number) data.get(j - 1)).byteValue() == 10 && ((Number) data.get(j)).byteValue() == 0) {
                        String name = new String(ByteListUtils.toByteArray(data.subList(i + 4, j - 1)), StandardCharsets.ISO_8859_1);
                        result = ModelLookup.match(name, 1);
                        return new ChildNode(2, new Range(i, j + 1));
                    }
                }
                return new ChildNode(1);
            }
        }
        return new ChildNode(1);
    }
}
