package unnamed;

/**
 * Text comparison by regular expression.
 */
public final class TextCompare {
    private TextCompare() {
    }

    public static boolean matches(String regex, CharSequence input) {
        return RegexUtils.matches(regex, input);
    }
}
