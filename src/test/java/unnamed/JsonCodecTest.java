/*
 * Tests JsonCodec. format writes maps, lists and int arrays as tab-indented JSON, and parse reads
 * the text back with every number as a Double. Round trips are checked on a nested command tree of
 * categories, methods and parameters, and on blocks that follow a nested block at the same level.
 * splitTopLevel is checked to split text into its outermost bracketed blocks only. map() builds an
 * insertion-ordered map from alternating key and value arguments.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class JsonCodecTest {
    private final JsonCodec codec = new JsonCodec(0, true);

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        // The pairs must come in even numbers; an odd count fails on the missing value.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void formatWritesTheTreeAndParseReadsNumbersAsDoubles() {
        String text = codec.format(0, map("a", 1, "b", Arrays.asList(2, "x")));
        // Each nesting level adds one tab, keys are followed by ": ", and a comma follows every
        // item but the last.
        assertEquals("{\n\t\"a\": 1,\n\t\"b\": [\n\t\t2,\n\t\t\"x\"\n\t]\n}", text);
        // Integers 1 and 2 come back as 1.0 and 2.0, and an Integer never equals a Double, so the
        // expected map uses doubles.
        assertEquals(map("a", 1.0, "b", Arrays.asList(2.0, "x")), codec.parse(text));
        // An int array is written the same way as a list.
        assertEquals("[\n\t1,\n\t2\n]", codec.format(0, new int[] {1, 2}));
    }

    @Test
    public void theCommandTreeRoundTrips() {
        // An empty list, and sibling maps after one with a nested map, as the plugin writes them.
        Map<String, Object> printer = map("category", "Printer", "parameters", new ArrayList<>(), "contents", Arrays.asList(
                map("method", "Style.Alignment", "parameter", map("position", "Center")),
                map("method", "Action.Cut", "parameter", map("type", "Partial")),
                map("method", "Action.Print.Text")));
        Map<String, Object> root = map("contents", Arrays.asList(map("category", "Document", "contents", Arrays.asList(printer))));
        // The tree holds only strings, lists and maps, so it round-trips without any number
        // conversion.
        assertEquals(root, codec.parse(codec.format(0, root)));
        assertEquals(new ArrayList<>(), codec.parse(codec.format(0, new ArrayList<>())));
    }

    @Test
    public void eachNestedValueIsTheBlockThatOpensOnItsLine() {
        Map<String, Object> m = map("a", Arrays.asList(map("x", 1)), "b", map("y", 2));
        // A map follows a list of maps at the same level, and each must be parsed as its own
        // block.
        assertEquals(map("a", Arrays.asList(map("x", 1.0)), "b", map("y", 2.0)), codec.parse(codec.format(0, m)));
        Object list = Arrays.asList(map("k", Arrays.asList(1)), Arrays.asList(2));
        assertEquals(Arrays.asList(map("k", Arrays.asList(1.0)), Arrays.asList(2.0)), codec.parse(codec.format(0, list)));
        // A block nested in the first is not recorded again.
        assertEquals(Arrays.asList("[\n[\n1\n]\n]", "[\n2\n]"), codec.splitTopLevel("[\n[\n1\n]\n]\n[\n2\n]", '[', ']'));
    }
}
