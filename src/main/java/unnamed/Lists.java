package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * List helpers, handed on to kotlin-stdlib.
 */
public final class Lists {
    private Lists() {
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static Object single(Iterable items) {
        return CollectionsKt.single(items);
    }

    public static Object singleOrNull(List items) {
        return CollectionsKt.singleOrNull(items);
    }

    public static Object firstOrNull(Iterable items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static Object getOrNull(int index, List items) {
        return CollectionsKt.getOrNull(items, index);
    }

    public static Set toMutableSet(Iterable items) {
        return CollectionsKt.toMutableSet(items);
    }

    /**
     * joinToString with Kotlin's default mask: bits 0..5 select the defaults of separator, prefix,
     * postfix, limit, truncated and transform.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Object transform, int mask) {
        return joinTo(items, new StringBuilder(), separator, prefix, postfix, transform, mask << 1).toString();
    }

    /**
     * joinTo with Kotlin's default mask: bits 1..6 select the defaults of separator, prefix,
     * postfix, limit, truncated and transform (bit 0 is the buffer).
     */
    public static <A extends Appendable> A joinTo(Iterable<?> items, A buffer, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Object transform, int mask) {
        return (A) CollectionsKt.joinTo((Iterable<Object>) items, buffer, (mask & 2) != 0 ? ", " : separator, (mask & 4) != 0 ? "" : prefix,
                (mask & 8) != 0 ? "" : postfix, -1, "...", (mask & 64) != 0 ? null : function(transform));
    }

    private static Function1 function(Object transform) {
        if (transform == null || transform instanceof Function1) {
            return (Function1) transform;
        }
        UnaryFunction unary = (UnaryFunction) transform;
        return value -> (CharSequence) unary.invoke(value);
    }
}
