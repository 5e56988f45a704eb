package unnamed;

import com.starmicronics.stario10.InterfaceType;

/**
 * What a device search looks on: the interface.
 */
public final class DeviceSearchRequest {
    public final InterfaceType interfaceType;

    public DeviceSearchRequest(InterfaceType interfaceType) {
        this.interfaceType = interfaceType;
    }
}
