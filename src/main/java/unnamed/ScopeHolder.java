package unnamed;

/**
 * Holds what a task runs against: provider is the owning object, state the task state.
 */
public class ScopeHolder {
    public Object provider;
    public Object state;
}
