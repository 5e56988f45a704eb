package unnamed;

/** A predicate over names: a name is accepted unless the function returns false. */
public interface NameFilter extends UnaryFunction {
    NameFilter ACCEPT_ALL = name -> Boolean.TRUE;

    default boolean accept(Object name) {
        return !Boolean.FALSE.equals(invoke(name));
    }
}
