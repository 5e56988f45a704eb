/*
 * Converts maps, collections, arrays and strings into indented, line-based text and parses that
 * same layout back. format dispatches on the element's type: strings are quoted, maps and lists
 * are written one entry per line with the indent repeated once per nesting level, and other values
 * use toString. parse relies on that layout. It strips the indentation and splits the text on
 * newline. Each line that opens a nested list or object has its whole block cut out by
 * splitTopLevel, its remaining lines skipped, and its text parsed recursively. Quoted values come
 * back as strings and every other scalar is read as a double.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JsonCodec {
    /**
     * This separator is used when writing and again when splitting in parse and splitTopLevel, so
     * both sides must hold the same value.
     */
    public String newline;
    /**
     * Written once per nesting level, and removed from the whole text in parse before any line is
     * read.
     */
    public String indent;
    public final int style;

    /**
     * Sets the separator to a newline and the indent unit to a tab.
     */
    public JsonCodec(int style, boolean withDefaults) {
        this.style = style;
        this.newline = "\n";
        this.indent = "\t";
    }

    /**
     * Arrays of objects and of every primitive type are turned into lists and written like
     * collections. Maps must have String keys, because formatMap casts each key.
     */
    public String format(int indentLevel, Object element) {
        if (element instanceof String) {
            return "\"" + ((String) element) + "\"";
        }
        if (element instanceof Map) {
            return formatMap((Map) element, indentLevel);
        }
        if (element instanceof Object[]) {
            return formatList(indentLevel, ByteUtils.asObjectList((Object[]) element));
        }
        if (element instanceof int[]) {
            return formatList(indentLevel, ByteUtils.asIntList((int[]) element));
        }
        if (element instanceof double[]) {
            return formatList(indentLevel, ByteUtils.asDoubleList((double[]) element));
        }
        if (element instanceof float[]) {
            return formatList(indentLevel, ByteUtils.asFloatList((float[]) element));
        }
        if (element instanceof char[]) {
            return formatList(indentLevel, ByteUtils.asCharList((char[]) element));
        }
        if (element instanceof boolean[]) {
            return formatList(indentLevel, ByteUtils.asBooleanList((boolean[]) element));
        }
        if (element instanceof long[]) {
            return formatList(indentLevel, ByteUtils.asLongList((long[]) element));
        }
        if (element instanceof short[]) {
            return formatList(indentLevel, ByteUtils.asShortList((short[]) element));
        }
        if (element instanceof byte[]) {
            return formatList(indentLevel, ByteUtils.asByteList((byte[]) element));
        }
        if (element instanceof Collection) {
            return formatList(indentLevel, (Collection) element);
        }
        return element.toString();
    }

    /**
     * Each item is formatted at level 0, split into lines, and every line is indented i + 1 times,
     * so a nested list gains one level for each enclosing list. For [1, [2]] at level 0 the result
     * is "[", tab "1,", tab "[", two tabs "2", tab "]", and then "]" on its own line. A null item
     * writes no text but still gets its comma and line break.
     */
    public String formatList(int i, Collection collection) {
        String str = this.indent;
        StringBuilder sb = new StringBuilder("[" + this.newline);
        int level = 0;
        int index = 0;
        for (Object item : collection) {
            if (item != null) {
                List lines = StringHelpers.split(format(0, item), new String[]{this.newline});
                int lineIndex = 0;
                for (Object line : lines) {
                    int depth = i + 1;
                    for (int t = 0; t < depth; t++) {
                        sb.append(str);
                    }
                    sb.append(line);
                    if (lineIndex != lines.size() - 1) {
                        sb.append(this.newline);
                    }
                    lineIndex++;
                }
            }
            // Every item except the last one gets a comma; the closing bracket is then indented i
            // times.
            if (index != collection.size() - 1) {
                sb.append(",");
            }
            sb.append(this.newline);
            index++;
        }
        while (level < i) {
            sb.append(str);
            level++;
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Unlike formatList, each value is formatted directly at depth i + 1, so the closing brace of
     * a nested map lines up with its key. For {"a": {"b": 1}} the result is "{", tab "\"a\": {",
     * two tabs "\"b\": 1", tab "}", and then "}".
     */
    public String formatMap(Map map, int i) {
        String str = this.indent;
        StringBuilder sb = new StringBuilder("{" + this.newline);
        int level = 0;
        int index = 0;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            int depth = i + 1;
            for (int t = 0; t < depth; t++) {
                sb.append(str);
            }
            sb.append("\"" + key + "\": " + format(depth, value));
            if (index != map.size() - 1) {
                sb.append(",");
            }
            sb.append(this.newline);
            index++;
        }
        while (level < i) {
            sb.append(str);
            level++;
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Each pass records the block that starts at the first open character of the remaining text,
     * then continues just after that block's end, so blocks of the same kind nested in it are not
     * recorded, but one that sits in a block of the other kind is. It stops when no block closes.
     */
    public ArrayList splitTopLevel(String json, char open, char close) {
        ArrayList result = new ArrayList();
        String remaining = json;
        while (true) {
            // The lines are trimmed, so only the characters that end each line decide the depth.
            List split = StringHelpers.split(remaining, new String[]{this.newline});
            ArrayList lines = new ArrayList();
            Iterator it = split.iterator();
            while (it.hasNext()) {
                lines.add(StringHelpers.trim((String) it.next()).toString());
            }
            int closed = 0;
            int depth = 0;
            int stray = 0;
            Iterator iterator = lines.iterator();
            while (iterator.hasNext()) {
                String line = (String) iterator.next();
                if (StringHelpers.endsWith(line, open)) {
                    depth++;
                } else if (StringHelpers.endsWith(line, close) || line.endsWith(close + ",")) {
                    if (depth == 0) {
                        stray++;
                    } else {
                        closed++;
                        depth--;
                        if (depth == 0) {
                            break;
                        }
                    }
                }
            }
            if (closed == 0) {
                break;
            }
            // The end is found by counting raw close characters in the text: stray plus closed of
            // them. This matches the line count only when each close character ends its own line.
            // For "[\n1\n]" the depth goes 1 then 0, so closed is 1, stray is 0, and the block is
            // the whole text, leaving "" for the next pass.
            int end = StringHelpers.indexOf(remaining, close, 0, 6);
            for (int k = 0; k < (stray + closed) - 1; k++) {
                end = StringHelpers.indexOf(remaining, close, end + 1, 4);
            }
            // The block starts at the first open character in the remaining text, and the text
            // after the block becomes the next pass's input.
            int start = StringHelpers.indexOf(remaining, open, 0, 6) + 1;
            result.add(remaining.substring(start - 1, end + 1));
            remaining = remaining.substring(end + 1, remaining.length());
        }
        return result;
    }

    public Serializable parse(String json) {
        String indent = this.indent;
        String newline = this.newline;
        int i = 0;
        // Chooses the form by the first or last character: object, then list, then quoted string.
        // Any other text is trimmed, loses a trailing comma, and is parsed as a double, so text
        // that is not numeric throws NumberFormatException.
        if (!json.startsWith("{") && !json.endsWith("}")) {
            if (!json.startsWith("[") && !json.endsWith("]")) {
                if (!json.startsWith("\"") && !json.endsWith("\"")) {
                    return Double.parseDouble(StringHelpers.removeSuffix(StringHelpers.trim(json).toString(), ","));
                }
                // Removes the leading quote, then a trailing comma, then the trailing quote, in
                // that order because an item line ends with the comma after its closing quote. For
                // example "\"ab\"," becomes "ab".
                return StringHelpers.removeSuffix(StringHelpers.removeSuffix(StringHelpers.removePrefix("\"", StringHelpers.trim(json).toString()), ","), "\"");
            }
            ArrayList list = new ArrayList();
            // Indentation is removed before the brackets are peeled off, so the "[" + newline
            // prefix and newline + "]" suffix can match.
            String stripped = StringHelpers.replace(StringHelpers.trim(json).toString(), indent, "");
            String body = StringHelpers.removeSuffix(StringHelpers.removePrefix("[" + newline, stripped), newline + "]");
            // An empty list has no item lines.
            if (stripped.equals("[" + newline + "]")) {
                return list;
            }
            List lines = StringHelpers.split(body, new String[]{newline});
            for (; i < lines.size(); i++) {
                String line = StringHelpers.trim((String) lines.get(i)).toString();
                if (StringHelpers.startsWith(line, "[")) {
                    // The nested block is parsed as one item, and i skips its other lines so they
                    // are not read again as items. For the lines "[", "2", "]," the block is
                    // "[\n2\n]", which has three lines, so i advances by 2.
                    line = blockAt(lines, i, '[', ']');
                    i += StringHelpers.split(line, new String[]{newline}).size() - 1;
                } else if (line.startsWith("{")) {
                    line = blockAt(lines, i, '{', '}');
                    i += StringHelpers.split(line, new String[]{newline}).size() - 1;
                }
                list.add(parse(line));
            }
            return list;
        }
        LinkedHashMap map = new LinkedHashMap();
        String stripped = StringHelpers.replace(StringHelpers.trim(json).toString(), indent, "");
        String body = StringHelpers.removeSuffix(StringHelpers.removePrefix("{" + newline, stripped), newline + "}");
        List lines = StringHelpers.split(body, new String[]{newline});
        for (; i < lines.size(); i++) {
            String line = StringHelpers.trim((String) lines.get(i)).toString();
            // Lines without a quoted key followed by a colon are ignored.
            Matcher matcher = Pattern.compile("^\"(.+)\" *: *(.+)").matcher(line);
            if (matcher.find()) {
                String key = matcher.group(1);
                String value = matcher.group(2);
                if (key != null && value != null) {
                    if (value.startsWith("[")) {
                        // blockAt starts at the key's line, and splitTopLevel cuts from the first
                        // open character. So for '"a": [', '1', ']' the value becomes "[\n1\n]"
                        // and i advances by 2.
                        value = blockAt(lines, i, '[', ']');
                        i += StringHelpers.split(value, new String[]{newline}).size() - 1;
                    } else if (value.startsWith("{")) {
                        value = blockAt(lines, i, '{', '}');
                        i += StringHelpers.split(value, new String[]{newline}).size() - 1;
                    }
                    map.put(key, parse(value));
                }
            }
        }
        return map;
    }

    // The nested block that opens on line i: the first one that splitTopLevel finds from there.
    private String blockAt(List lines, int i, char open, char close) {
        return (String) splitTopLevel(String.join(this.newline, lines.subList(i, lines.size())), open, close).get(0);
    }

    @Override
    public String toString() {
        // Styles 0 to 2 print the newline and indent values under two labels each; any other style
        // falls back to Object.toString.
        switch (this.style) {
            case 0:
                return "address : " + this.newline + " deviceName : " + this.indent;
            case 1:
                return "ipAddress : " + this.newline + " macAddress : " + this.indent;
            case 2:
                return "portName : " + this.newline + " usbSerialNumber : " + this.indent;
            default:
                return super.toString();
        }
    }

    /**
     * Leaves newline and indent null, so they must be assigned before format, formatList,
     * formatMap, splitTopLevel or parse is used.
     */
    public JsonCodec(int style) {
        this.style = style;
    }
}
