/*
 * Holds only constants: single Identifiers for names compared one by one, sets for names tested by
 * membership, and one pattern for setter names.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/** The names of the builtin members that have rules. */
public final class MemberNames {
    public static final Identifier HASH_CODE = Identifier.of("hashCode");
    public static final Identifier PAIRED_HASH_CODE = Identifier.of("pairedHashCode");
    public static final Identifier EQUALS = Identifier.of("equals");
    public static final Identifier IDENTICAL = Identifier.of("identical");
    public static final Identifier CONTAINS = Identifier.of("contains");
    public static final Identifier MAIN = Identifier.of("main");
    public static final Identifier REMOVE_AT = Identifier.of("removeAt");
    public static final Identifier REMOVE_FIRST_OR_LAST = Identifier.of("removeFirstOrLast");
    public static final Identifier CONTAINS_KEY = Identifier.of("containsKey");
    public static final Identifier GET = Identifier.of("get");
    public static final Identifier CONTAINS_VALUE = Identifier.of("containsValue");
    public static final Identifier SIZE = Identifier.of("size");
    public static final Identifier KEYS = Identifier.of("keys");
    /**
     * The property name value and its getter name getValue are kept as two separate identifiers.
     */
    public static final Identifier VALUE_PROPERTY = Identifier.of("value");
    public static final Identifier VALUE_FUNCTION = Identifier.of("getValue");
    /**
     * GET_OR_DEFAULT and ENTRIES are one-element sets, so they can be tested by membership in the
     * same way as the two-element REMOVE_IN_PLACE.
     */
    public static final Set GET_OR_DEFAULT = SetsKt.setOf(Identifier.of("getOrDefault"));
    public static final Set REMOVE_IN_PLACE = SetsKt.setOf(Identifier.of("remove"), Identifier.of("removeAll"));
    public static final Set ENTRIES = SetsKt.setOf(Identifier.of("entries"));
    /**
     * An alternation that matches setValue, or set followed by an uppercase letter and word
     * characters, such as setName; settle does not match because it has no uppercase letter after
     * set.
     */
    public static final RegexPattern SET_VALUE = new RegexPattern("setValue|set[A-Z]\\w*");

    private MemberNames() {
    }
}
