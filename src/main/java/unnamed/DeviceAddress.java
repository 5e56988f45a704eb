/*
 * A mutable record of one printer from a LAN search reply. Its public fields are filled in from
 * outside and stay null, or zero for the ints, until they are set.
 */
package unnamed;

import java.util.List;

/**
 * A printer as a LAN search reply describes it.
 */
public final class DeviceAddress {
    public String firmwareVersion;
    public String model;
    public String hardwareRevision;
    public String serialNumber;
    public String deviceName;
    public int deviceType;
    public String macAddress;
    public String ipAddress;
    public String hostname;
    public String subnetMask;
    public String gatewayAddress;
    public Boolean discoverable;
    public String localIp;
    public String localSubnetMask;
    public String gatewayIp;
    public Boolean dhcpEnabled;
    public Boolean lanEnabled;
    public Boolean wanEnabled;
    public String displayName;
    public String label;
    public String manufacturer;
    public String vendorInfo;
    public String productCode;
    public int port;
    public String address;
    public List extraBytes;
    public String alias;
    public String tail;

    @Override
    public String toString() {
        // Only four fields are printed, and the one labelled name is manufacturer, not deviceName
        // or displayName. Unset fields print as null.
        return "model : " + model + ", ipAddress : " + ipAddress + ", macAddress : " + macAddress + ", name : " + manufacturer;
    }
}
