package unnamed;

import kotlinx.coroutines.Dispatchers;

/**
 * Links a status monitor to its controller: the state's tasks run on the main thread.
 */
public final class ControllerListener extends ScopeHolder {
    public final Controller controller;

    public ControllerListener(Controller controller) {
        this.controller = controller;
        this.provider = controller;
        this.state = new InternalState(Launcher.createScope(Dispatchers.getMain()));
    }
}
