/*
 * Holds one shared qualified name constant, kotlin.suspend, for reuse.
 */
package unnamed;

public abstract class CoroutineConstants {
    public static final QualifiedName suspendName = new QualifiedName("kotlin.suspend");
}
