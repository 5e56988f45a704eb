package unnamed;

import com.starmicronics.stario10.InterfaceType;

/**
 * Case numbers for opening a device: modes by open-mode ordinal (LowEnergy 1, Classic 2) and
 * interfaceTypes by interface ordinal (BluetoothLE 1, Bluetooth 2, Lan 3, Usb 4).
 */
public final class PortTypeMap {
    public static final int[] modes = new int[RegexUtils.OpenMode.values().length];
    public static final int[] interfaceTypes = new int[InterfaceType.values().length];

    static {
        modes[RegexUtils.OpenMode.LowEnergy.ordinal()] = 1;
        modes[RegexUtils.OpenMode.Classic.ordinal()] = 2;
        interfaceTypes[InterfaceType.BluetoothLE.ordinal()] = 1;
        interfaceTypes[InterfaceType.Bluetooth.ordinal()] = 2;
        interfaceTypes[InterfaceType.Lan.ordinal()] = 3;
        interfaceTypes[InterfaceType.Usb.ordinal()] = 4;
    }

    private PortTypeMap() {
    }
}
