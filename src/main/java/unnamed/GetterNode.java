/*
 * Abstract getter node that passes isDefault on to AccessorNode and adds no members.
 */
package unnamed;

/** A property getter. */
public abstract class GetterNode extends AccessorNode implements Descriptor {
    protected GetterNode(boolean isDefault) {
        super(isDefault);
    }
}
