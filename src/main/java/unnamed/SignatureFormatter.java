package unnamed;

/**
 * Renders names and types in signatures: a type as its constructor's name with its arguments.
 */
public class SignatureFormatter {
    public static final SignatureFormatter DEFAULT = new SignatureFormatter();

    public String renderName(Object name, boolean rootLevel) {
        return String.valueOf(name);
    }

    public String renderType(KotlinType type) {
        return String.valueOf(type);
    }
}
