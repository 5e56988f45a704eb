package unnamed;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The devices that are open in this process. One list under three names; changes are made under
 * the lock.
 */
public final class ConnectionRegistry {
    public static final ArrayList<AbstractDevice> devices = new ArrayList<>();
    public static final ArrayList<AbstractDevice> devicesInUse = devices;
    public static final ArrayList<AbstractDevice> sources = devices;
    public static final ReentrantLock lock = new ReentrantLock();

    private ConnectionRegistry() {
    }
}
