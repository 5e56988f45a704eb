/*
 * A mutable holder of six int fields and one string, with no logic.
 */
package unnamed;

public final class ParseMarker {

    public int flags;
    public int line;
    public int column;
    public int elementType;
    public int length;
    public String chars;
    public int depth;
}
