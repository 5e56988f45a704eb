package unnamed;

/**
 * Extra data a simple type may be created with.
 */
public interface ExtraInfo {
}
