/*
 * Holds ROOT, the same object as QualifiedName.ROOT; never instantiated.
 */
package unnamed;

public final class PackagePath {
    public static final QualifiedName ROOT = QualifiedName.ROOT;

    private PackagePath() {
    }
}
