/*
 * Names a class by its package and relative name. An id is built directly or parsed from slash
 * form, and it renders as a dotted qualified name, a slash form or a JVM internal name. Equality
 * and hashing use both parts.
 */
package unnamed;

/**
 * A class id: the package and the class's name relative to it (nested names joined by dots).
 */
public final class ClassId {
    public final QualifiedName packageFqName;
    public final QualifiedName relativeClassName;

    public ClassId(QualifiedName packageFqName, QualifiedName relativeClassName) {
        this.packageFqName = packageFqName;
        this.relativeClassName = relativeClassName;
    }

    /** Parses "a/b/C.D": slashes separate the package, dots nested classes. */
    public static ClassId fromString(String text) {
        // With no slash, as in "C.D", the package is empty and the whole text becomes the relative
        // name.
        int slash = text.lastIndexOf('/');
        return new ClassId(new QualifiedName(slash < 0 ? "" : text.substring(0, slash).replace('/', '.')),
                new QualifiedName(text.substring(slash + 1)));
    }

    public QualifiedName toQualifiedName() {
        // A root package adds no leading dot; package a.b with C.D gives a.b.C.D.
        return packageFqName.isRoot() ? relativeClassName : new QualifiedName(packageFqName.text + "." + relativeClassName.text);
    }

    /** The JVM internal name, e.g. a/b/C$D. */
    public String internalName() {
        String relative = relativeClassName.text.replace('.', '$');
        return packageFqName.isRoot() ? relative : packageFqName.text.replace('.', '/') + "/" + relative;
    }

    public String asString() {
        // Unlike internalName, nested names keep their dots, as in a/b/C.D, which is the form
        // fromString reads.
        return packageFqName.isRoot() ? relativeClassName.text : packageFqName.text.replace('.', '/') + "/" + relativeClassName.text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassId && ((ClassId) other).packageFqName.equals(packageFqName)
                && ((ClassId) other).relativeClassName.equals(relativeClassName);
    }

    @Override
    public int hashCode() {
        return packageFqName.hashCode() * 31 + relativeClassName.hashCode();
    }

    @Override
    public String toString() {
        return asString();
    }
}
