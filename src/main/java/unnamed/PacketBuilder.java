package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The print sequence of a printer connection: prepare before the job's bytes, complete after them.
 * The statics hold the shared message texts and the requests that the reply parsers ask for.
 */
public abstract class PacketBuilder {
    public final int kind;

    public PacketBuilder(int kind) {
        this.kind = kind;
    }

    public abstract PrinterConnection getPrinter();

    public abstract void prepare(int timeout);

    public abstract void complete(int timeout);

    public static String defaultErrorMessage() {
        return "Unknown error.";
    }

    public static String errorMessage() {
        return "Bad response from device.";
    }

    public static String notConnectedMessage() {
        return "Not connected.";
    }

    public static String notOpenMessage() {
        return "Not opened.";
    }

    public static String unsupportedMessage() {
        return "Not supported.";
    }

    /** The request of the given kind; kind 1 is the LAN printer search. */
    public static byte[] build(int kind) {
        return DeviceTask.SEARCH_REQUEST.clone();
    }

    /** The network interfaces that are up, not loopback, and have an IPv4 address. */
    public static List<NetworkInterface> activeInterfaces() {
        ArrayList<NetworkInterface> active = new ArrayList<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isUp() && !ni.isLoopback() && ipv4Of(ni) != null) {
                    active.add(ni);
                }
            }
        } catch (Exception ignored) {
        }
        return active;
    }

    /** The interface's first IPv4 address with its prefix length, or null. */
    public static InterfaceAddress ipv4Of(NetworkInterface ni) {
        for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
            InetAddress address = ia.getAddress();
            if (address instanceof Inet4Address) {
                return ia;
            }
        }
        return null;
    }

    /** The key of a method's predefined enhancements: its class's internal name, ".", its signature. */
    public static String signatureKey(ClassNode owner, String signature) {
        return owner.getClassId().internalName() + "." + signature;
    }
}
