/*
 * Wraps a string as a name that is compared, hashed and ordered by its text alone.
 */
package unnamed;

/** A simple (unqualified) name. Names are equal when their texts are equal. */
public final class Identifier implements Comparable<Identifier> {
    public final String text;

    public Identifier(String text) {
        this.text = text;
    }

    /**
     * Makes a new instance on every call, so compare names with equals, not ==.
     */
    public static Identifier of(String text) {
        return new Identifier(text);
    }

    public String asString() {
        return text;
    }

    @Override
    public int compareTo(Identifier other) {
        // Ordering is String.compareTo, which works by UTF-16 code units, so "B" sorts before "a".
        return text.compareTo(other.text);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && ((Identifier) other).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
