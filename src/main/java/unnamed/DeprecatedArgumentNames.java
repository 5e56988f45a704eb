/*
 * Holds five Identifier constants made once from fixed argument-name strings; some field names
 * differ from their strings, for example newObj holds "replaceWith".
 */
package unnamed;

public abstract class DeprecatedArgumentNames {
    public static final Identifier message2 = Identifier.of("message");
    public static final Identifier newObj = Identifier.of("replaceWith");
    public static final Identifier level = Identifier.of("level");
    public static final Identifier expression = Identifier.of("expression");
    public static final Identifier imports = Identifier.of("imports");
}
