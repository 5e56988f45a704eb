package unnamed;

import static org.junit.Assert.fail;

import com.starmicronics.stario10.InterfaceType;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the transport tests. */
final class DeviceTestSupport {
    private DeviceTestSupport() {
    }

    /** The message of the failure that run raises. */
    static String message(Runnable run) {
        try {
            run.run();
        } catch (RuntimeException e) {
            return e.getMessage();
        }
        fail("no failure");
        return null;
    }

    static PrinterManager manager(String id) {
        return new PrinterManager(new ConnectionSettings(InterfaceType.Lan, id), RuntimeEnvironment.getApplication());
    }
}
