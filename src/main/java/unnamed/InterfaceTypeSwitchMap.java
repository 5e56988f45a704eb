/*
 * Maps each InterfaceType ordinal to a case number for switches: Lan 1, Bluetooth 2, Usb 3, any
 * other constant 0. Each entry sits in its own try, so a constant absent from the loaded enum
 * leaves only its slot at 0.
 */
package unnamed;

import com.starmicronics.stario10.InterfaceType;

public abstract class InterfaceTypeSwitchMap {
    public static final int[] $SwitchMap$com$starmicronics$stario10$InterfaceType;

    static {
        int[] iArr = new int[InterfaceType.values().length];

        try {
            iArr[InterfaceType.Lan.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            iArr[InterfaceType.Bluetooth.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            iArr[InterfaceType.Usb.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$com$starmicronics$stario10$InterfaceType = iArr;
    }
}
