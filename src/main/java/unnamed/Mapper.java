package unnamed;

/** A one-argument function used as a mapping. */
public interface Mapper extends UnaryFunction {
}
