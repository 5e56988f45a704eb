package unnamed;

/** A declaration node that values are supplied for. */
public interface BaseNode {
}
