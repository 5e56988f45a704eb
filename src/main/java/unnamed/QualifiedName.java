/*
 * Holds a dotted name as plain text and builds names from it: child appends a segment and
 * shortName takes the last one. Equality and hashing go by the text alone.
 */
package unnamed;

/** A dot-separated qualified name; the root name is empty. */
public final class QualifiedName {
    public static final QualifiedName ROOT = new QualifiedName("");
    public final String text;

    public QualifiedName(String text) {
        this.text = text;
    }

    public String asString() {
        return text;
    }

    public boolean isRoot() {
        return text.isEmpty();
    }

    /** The last segment of the name. */
    public Identifier shortName() {
        // With no dot, lastIndexOf gives -1, so the whole text is kept; for "a.b.c" the result is
        // "c".
        return Identifier.of(text.substring(text.lastIndexOf('.') + 1));
    }

    public QualifiedName child(Identifier name) {
        // Under the root the child is the bare segment, so it never starts with a dot.
        return new QualifiedName(isRoot() ? name.text : text + "." + name.text);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QualifiedName && ((QualifiedName) other).text.equals(text);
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
