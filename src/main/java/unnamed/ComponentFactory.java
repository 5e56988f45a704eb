package unnamed;

/** Makes class descriptors that no metadata describes. */
public interface ComponentFactory {
}
