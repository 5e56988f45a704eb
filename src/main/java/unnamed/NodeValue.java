package unnamed;

/** The member scope held by a tree node. */
public interface NodeValue extends MemberScope {
}
