package unnamed;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The LAN printer search: sends the search request over UDP, hands every well-formed reply to the
 * callback as a DeviceAddress until the timers are stopped, then tells the callback it has ended.
 */
public final class DeviceTask implements Function2<Object, Object, Object> {
    /** The UDP port printers take the search request on; replies come from it. */
    public static final int SEARCH_PORT = 19100;

    /** The search request: the record tag that replies carry, zero-padded to 16 bytes. */
    public static final byte[] SEARCH_REQUEST = {
            'S', 'T', 'R', '_', 'B', 'C', 'A', 'S', 'T', 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * Where every search is sent. Null, the default, sends to the given address or else to the
     * broadcast address of each active interface; runs and tests here set 127.0.0.1.
     */
    public static volatile String searchAddress;

    /** The port every search is sent to. */
    public static volatile int searchPort = SEARCH_PORT;

    public final TimerHolder timers;
    public final DiscoveryCallback callback;
    public final String ip;

    public DeviceTask(TimerHolder timers, DiscoveryCallback callback, String ip, Continuation continuation) {
        this.timers = timers;
        this.callback = callback;
        this.ip = ip;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            socket.setSoTimeout(10);
            byte[] request = ByteListUtils.toByteArray(((NodeSource) new FirmwareInfoParser(null)).getItems());
            for (String target : targets()) {
                socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(target), searchPort));
            }
            byte[] buffer = new byte[4096];
            while (!timers.stopped) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                FirmwareInfoParser parser = new FirmwareInfoParser(null);
                List reply = ByteUtils.toList(Arrays.copyOf(buffer, packet.getLength()));
                if (parser.createChild(reply.size(), reply).tag == 2) {
                    callback.onFound((DeviceAddress) parser.result);
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (socket != null) {
                socket.close();
            }
            callback.onFinished();
        }
        return Unit.INSTANCE;
    }

    /** The addresses the request goes to. */
    public List<String> targets() {
        ArrayList<String> targets = new ArrayList<>();
        if (searchAddress != null) {
            targets.add(searchAddress);
        } else if (ip != null) {
            targets.add(ip);
        } else {
            for (NetworkInterface ni : PacketBuilder.activeInterfaces()) {
                InterfaceAddress ia = PacketBuilder.ipv4Of(ni);
                int mask = ia.getNetworkPrefixLength() == 0 ? 0 : -1 << (32 - ia.getNetworkPrefixLength());
                String dottedMask = (mask >>> 24) + "." + ((mask >> 16) & 255) + "." + ((mask >> 8) & 255) + "." + (mask & 255);
                targets.add(PaperSize.instance.broadcastAddress(ia.getAddress().getHostAddress(), dottedMask));
            }
        }
        return targets;
    }
}
