/*
 * Computes how many bytes a string takes in UTF-8. When the class loads, it picks the
 * Utf8Processor variant stored in implementation.
 */
package unnamed;

public abstract class Utf8 {
    public static final ModelLookup implementation;

    public static int utf8Length(String sequence) {
        int utf16Length = sequence.length();
        int extraBytes = 0;
        int index;
        // skip the leading ASCII run
        for (index = 0; index < utf16Length && sequence.charAt(index) < '\u0080'; index++) {
        }
        int utf8Length = utf16Length;
        while (index < utf16Length) {
            char current = sequence.charAt(index);
            if (current < '\u0800') {
                // (127 - c) >>> 31 is 1 for chars above 0x7F, so chars below 0x800 add one byte.
                // Chars from 0x800 add two, and a surrogate pair adds two for both units. Example:
                // "aé€" is 3 units, plus 1, plus 2, giving 6.
                utf8Length += 127 - current >>> 31;
                index++;
                continue;
            }
            int sequenceLength = sequence.length();
            for (; index < sequenceLength; index++) {
                char next = sequence.charAt(index);
                if (next < '\u0800') {
                    extraBytes += 127 - next >>> 31;
                } else {
                    extraBytes += 2;
                    if ('\ud800' <= next && next <= '\udfff') {
                        // A lone surrogate yields no supplementary code point and is rejected.
                        if (Character.codePointAt(sequence, index) < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                            throw new InvalidSurrogateException(index, sequenceLength);
                        }
                        index++;
                    }
                }
            }
            utf8Length += extraBytes;
            break;
        }
        if (utf8Length < utf16Length) {
            // The sum wrapped past int, so adding 2^32 prints the true length.
            throw new IllegalArgumentException(new StringBuilder(42).append("UTF-8 length does not fit in int: ").append(utf8Length + 4294967296L).toString());
        }
        return utf8Length;
    }

    static {
        ModelLookup processor;
        // Variant 1 needs unsafe array and buffer access and a non-Android runtime; otherwise
        // variant 0 is used.
        if (UnsafeAccess.arraysSupported && UnsafeAccess.buffersSupported && !RuntimeEnvironment.isAndroid()) {
            processor = new Utf8Processor(1);
        } else {
            processor = new Utf8Processor(0);
        }
        implementation = processor;
    }
}
