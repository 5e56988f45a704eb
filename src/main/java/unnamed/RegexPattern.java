/*
 * Compiles the regex once, in the constructor, so a bad regex throws there rather than on each
 * match.
 */
package unnamed;

import java.util.regex.Pattern;

/** A pattern that whole names are matched against. */
public final class RegexPattern {
    public final Pattern pattern;

    public RegexPattern(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public boolean matches(CharSequence input) {
        // This is a whole-input match: regex a rejects input ab.
        return pattern.matcher(input).matches();
    }

    @Override
    public String toString() {
        return pattern.pattern();
    }
}
