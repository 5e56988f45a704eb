package unnamed;

/** Called with the close cause when a channel closes. */
public interface CloseCallback extends UnaryFunction {
}
