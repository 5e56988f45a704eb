package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Static helpers: attached USB devices, bonded Bluetooth devices, address formats, descriptors. */
public final class TypeUtils {
    private TypeUtils() {
    }

    /** The attached USB devices, or an empty list. */
    public static List devices(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        return manager == null ? Collections.emptyList() : new ArrayList(manager.getDeviceList().values());
    }

    /** The devices bonded with the default Bluetooth adapter, or an empty set. */
    public static Set bondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set devices = adapter == null ? null : adapter.getBondedDevices();
        return devices == null ? Collections.emptySet() : devices;
    }

    /** A MAC-shaped address without separators and in upper case; anything else as it is. */
    public static String formatMac(String address) {
        if (RegexUtils.matches("^([0-9A-Fa-f]{2}[:-]?){5}[0-9A-Fa-f]{2}$", address)) {
            return address.replace(":", "").replace("-", "").toUpperCase(Locale.ROOT);
        }
        return address;
    }

    /**
     * The static scope of the nearest supertype class that has one (superclasses first), or null.
     */
    public static StaticScope parentStaticScope(ClassNode classNode) {
        for (Object supertype : (Iterable) SharedDefaults.SUPERTYPES.invoke(classNode)) {
            ClassNode superclass = (ClassNode) supertype;
            if (superclass.getNodeValue() instanceof StaticScope) {
                return (StaticScope) superclass.getNodeValue();
            }
            StaticScope scope = parentStaticScope(superclass);
            if (scope != null) {
                return scope;
            }
        }
        return null;
    }

    /**
     * The JVM signature of a Java method: with flag 1 its name first, with flag 2 its return type
     * last, e.g. concat(Ljava/lang/String;)Ljava/lang/String; for flags 3.
     */
    public static String computeSignature(JavaMethodNode method, int flags) {
        String signature = UsbUtils.signatureOf(method.getMember());
        if ((flags & 1) == 0) {
            signature = signature.substring(signature.indexOf('('));
        }
        if ((flags & 2) == 0) {
            signature = signature.substring(0, signature.indexOf(')') + 1);
        }
        return signature;
    }
}
