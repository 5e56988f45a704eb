package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * A manager's print session: turns the plugin's command text (JsonCodec) into the printer's own
 * bytes for its language. Commands: Style.Alignment {position}, Action.Print.Image {source,
 * width, height} (Base64, one bit a pixel, most significant bit first, 1 black), Action.Cut
 * {type} and Action.Print.Text {content}.
 * <ul>
 * <li>StarPRNT, StarLine, StarDot: alignment ESC GS a n; cut ESC d n (Full 2, Partial 3,
 * FullDirect 0, PartialDirect 1; TearOff feeds three lines).</li>
 * <li>StarPRNT image: ESC GS S 1 xL xH yL yH 0 and the rows (x in bytes, y in dots).</li>
 * <li>StarLine, StarGraphic image: raster mode ESC * r A, one "b nL nH row" a row, ESC * r B.</li>
 * <li>StarDot image: the 8-dot bit image, one band of eight rows at a time: ESC K nL nH and a byte
 * a column (n columns, the top dot the high bit, rows past the image blank), then the feed of
 * the band, ESC J 8 (8/72 inch, the band's eight dots of 1/72 inch).</li>
 * <li>StarGraphic: alignment ESC GS a n; cut in raster mode: ESC * r A, ESC * r E n NUL (n in
 * ASCII: Full 2, Partial 3, TearOff 8, FullDirect 9, PartialDirect 13), ESC FF NUL, ESC * r B.</li>
 * <li>EscPos, EscPosMobile: alignment ESC a n; image GS v 0 0 xL xH yL yH and the rows; cut GS V
 * (Full 65 0, Partial 66 0, FullDirect 0, PartialDirect 1, TearOff ESC d 3); a mobile printer
 * has no cutter, so every cut feeds (ESC d 3).</li>
 * </ul>
 * Text goes out as ISO-8859-1 bytes in every language.
 */
public final class PrintSession {

    public List<Byte> build(String commands, PrinterSeries language) {
        if (language == null || language == PrinterSeries.Unknown) {
            DeviceException exception = new DeviceException(PacketBuilder.unsupportedMessage());
            EventBus.of(this).post(new ErrorDescriber(exception, 20));
            throw exception;
        }
        ArrayList<Byte> out = new ArrayList<>();
        walk(new JsonCodec(0, true).parse(commands), language, out);
        return out;
    }

    private void walk(Object node, PrinterSeries language, List<Byte> out) {
        if (node instanceof List) {
            for (Object child : (List) node) {
                walk(child, language, out);
            }
        } else if (node instanceof Map) {
            Map map = (Map) node;
            if (map.get("method") != null) {
                command((String) map.get("method"), (Map) map.get("parameter"), language, out);
            }
            walk(map.get("contents"), language, out);
        }
    }

    private void command(String method, Map parameter, PrinterSeries language, List<Byte> out) {
        boolean escPos = language == PrinterSeries.EscPos || language == PrinterSeries.EscPosMobile;
        switch (method) {
            case "Style.Alignment": {
                int n = indexOf(new String[]{"Left", "Center", "Right"}, (String) parameter.get("position"));
                add(out, escPos ? new int[]{27, 97, n} : new int[]{27, 29, 97, n});
                break;
            }
            case "Action.Print.Image":
                image(Base64.getDecoder().decode((String) parameter.get("source")),
                        ((Number) parameter.get("width")).intValue(), ((Number) parameter.get("height")).intValue(),
                        language, out);
                break;
            case "Action.Cut": {
                int type = indexOf(new String[]{"Full", "Partial", "FullDirect", "PartialDirect", "TearOff"},
                        (String) parameter.get("type"));
                if (language == PrinterSeries.EscPosMobile || escPos && type == 4) {
                    add(out, new int[]{27, 100, 3});
                } else if (escPos) {
                    add(out, new int[][]{{29, 86, 65, 0}, {29, 86, 66, 0}, {29, 86, 0}, {29, 86, 1}}[type]);
                } else if (language == PrinterSeries.StarGraphic) {
                    add(out, new int[]{27, 42, 114, 65, 27, 42, 114, 69});
                    addText(out, new String[]{"2", "3", "9", "13", "8"}[type]);
                    add(out, new int[]{0, 27, 12, 0, 27, 42, 114, 66});
                } else if (type == 4) {
                    add(out, new int[]{10, 10, 10});
                } else {
                    add(out, new int[]{27, 100, new int[]{2, 3, 0, 1}[type]});
                }
                break;
            }
            case "Action.Print.Text":
                addText(out, ((String) parameter.get("content")).replace("\\\\", "\u0000").replace("\\n", "\n")
                        .replace("\\t", "\t").replace("\\\"", "\"").replace("\u0000", "\\"));
                break;
            default:
                DeviceException exception = new DeviceException(PacketBuilder.unsupportedMessage());
                EventBus.of(this).post(new ErrorDescriber(exception, 21));
                throw exception;
        }
    }

    private void image(byte[] bits, int width, int height, PrinterSeries language, List<Byte> out) {
        int rowBytes = width / 8;
        switch (language) {
            case StarPRNT:
                add(out, new int[]{27, 29, 83, 1, rowBytes & 0xff, rowBytes >> 8, height & 0xff, height >> 8, 0});
                addBytes(out, bits, 0, rowBytes * height);
                break;
            case StarLine:
            case StarGraphic:
                add(out, new int[]{27, 42, 114, 65});
                for (int row = 0; row < height; row++) {
                    add(out, new int[]{98, rowBytes & 0xff, rowBytes >> 8});
                    addBytes(out, bits, row * rowBytes, rowBytes);
                }
                add(out, new int[]{27, 42, 114, 66});
                break;
            case StarDot:
                for (int top = 0; top < height; top += 8) {
                    add(out, new int[]{27, 75, width & 0xff, width >> 8});
                    for (int x = 0; x < width; x++) {
                        int column = 0;
                        for (int y = top; y < top + 8; y++) {
                            column = column << 1 | (y < height ? bits[y * rowBytes + x / 8] >> (7 - x % 8) & 1 : 0);
                        }
                        out.add((byte) column);
                    }
                    add(out, new int[]{27, 74, 8});
                }
                break;
            case EscPos:
            case EscPosMobile:
                add(out, new int[]{29, 118, 48, 0, rowBytes & 0xff, rowBytes >> 8, height & 0xff, height >> 8});
                addBytes(out, bits, 0, rowBytes * height);
                break;
            default:
                DeviceException exception = new DeviceException(PacketBuilder.unsupportedMessage());
                EventBus.of(this).post(new ErrorDescriber(exception, 22));
                throw exception;
        }
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        DeviceException exception = new DeviceException(PacketBuilder.unsupportedMessage());
        EventBus.of(PrintSession.class).post(new ErrorDescriber(exception, 23));
        throw exception;
    }

    private static void add(List<Byte> out, int[] values) {
        for (int value : values) {
            out.add((byte) value);
        }
    }

    private static void addBytes(List<Byte> out, byte[] bytes, int from, int count) {
        for (int i = from; i < from + count; i++) {
            out.add(bytes[i]);
        }
    }

    private static void addText(List<Byte> out, String text) {
        addBytes(out, text.getBytes(StandardCharsets.ISO_8859_1), 0, text.getBytes(StandardCharsets.ISO_8859_1).length);
    }
}
