/*
 * Static array helpers that pass each call on to kotlin-stdlib: they copy ranges and turn arrays
 * of every primitive kind, and of objects, into lists. The asList overloads return views backed by
 * the array, while toList and toByteList make copies. Each asXxxList method calls the matching
 * asList overload, so callers can pick one by name instead of relying on overload resolution.
 */
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Array helpers, handed on to kotlin-stdlib.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static byte[] copyRange(byte[] bytes, int from, int to) {
        // copyRange and copyOfRange behave alike: from is inclusive and to is exclusive, so from 1
        // and to 3 on {a,b,c,d} give {b,c}; a range outside the array throws.
        return ArraysKt.copyOfRange(bytes, from, to);
    }

    public static byte[] copyOfRange(byte[] bytes, int from, int to) {
        return ArraysKt.copyOfRange(bytes, from, to);
    }

    public static <T> T[] copyOfRange(T[] items, int from, int to) {
        return ArraysKt.copyOfRange(items, from, to);
    }

    public static List<Byte> toByteList(byte[] bytes) {
        return ArraysKt.toList(bytes);
    }

    public static List<Byte> toList(byte[] bytes) {
        return ArraysKt.toList(bytes);
    }

    public static <T> List<T> asList(T[] items) {
        return ArraysKt.asList(items);
    }

    public static List<Integer> asList(int[] items) {
        return ArraysKt.asList(items);
    }

    public static List<Double> asList(double[] items) {
        return ArraysKt.asList(items);
    }

    public static List<Float> asList(float[] items) {
        return ArraysKt.asList(items);
    }

    public static List<Character> asList(char[] items) {
        return ArraysKt.asList(items);
    }

    public static List<Boolean> asList(boolean[] items) {
        return ArraysKt.asList(items);
    }

    public static List<Long> asList(long[] items) {
        return ArraysKt.asList(items);
    }

    public static List<Short> asList(short[] items) {
        return ArraysKt.asList(items);
    }

    public static List<Byte> asList(byte[] items) {
        return ArraysKt.asList(items);
    }

    /**
     * Named separately so that an Object array reaches the generic overload without a cast.
     */
    public static List<Object> asObjectList(Object[] items) {
        return ArraysKt.asList(items);
    }

    public static List<Integer> asIntList(int[] items) {
        return asList(items);
    }

    public static List<Double> asDoubleList(double[] items) {
        return asList(items);
    }

    public static List<Float> asFloatList(float[] items) {
        return asList(items);
    }

    public static List<Character> asCharList(char[] items) {
        return asList(items);
    }

    public static List<Boolean> asBooleanList(boolean[] items) {
        return asList(items);
    }

    public static List<Long> asLongList(long[] items) {
        return asList(items);
    }

    public static List<Short> asShortList(short[] items) {
        return asList(items);
    }

    public static List<Byte> asByteList(byte[] items) {
        return asList(items);
    }
}
