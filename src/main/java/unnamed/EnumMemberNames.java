/*
 * The two identifiers valueOf and values, built once with Identifier.of and shared.
 */
package unnamed;

public final class EnumMemberNames {
    public static final Identifier VALUE_OF = Identifier.of("valueOf");
    public static final Identifier VALUES = Identifier.of("values");

    private EnumMemberNames() {
    }
}
