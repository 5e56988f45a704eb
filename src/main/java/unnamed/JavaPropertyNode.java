package unnamed;

/** A property built from a Java field. */
public abstract class JavaPropertyNode extends PropertyNode {
}
