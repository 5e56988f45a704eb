package unnamed;

/**
 * The search callback of PaperSize.findDevice: keeps the first reply whose IPv4 address is the
 * wanted address or whose MAC address is the wanted (normalised) MAC, or any reply for the
 * first-found identifier, then stops the search.
 */
public final class AddressMatcher implements DiscoveryCallback {
    public final String address;
    public final String macAddress;
    public final ResultHolder holder;
    public final TimerHolder timers;
    public final CompletionFlag flag;

    public AddressMatcher(String address, String macAddress, ResultHolder holder, TimerHolder timers, CompletionFlag flag) {
        this.address = address;
        this.macAddress = macAddress;
        this.holder = holder;
        this.timers = timers;
        this.flag = flag;
    }

    @Override
    public void onFound(DeviceAddress device) {
        if (holder.value == null && ("FirstFoundDevice__DefinedByStar".equals(address)
                || address.equals(device.ipAddress) || macAddress.equals(device.macAddress))) {
            holder.value = device;
            timers.stopped = true;
        }
    }

    @Override
    public void onFinished() {
        flag.done = true;
    }
}
