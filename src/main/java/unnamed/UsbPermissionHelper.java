/*
 * Checks and requests Android USB permission for a UsbDevice or UsbAccessory, and blocks the
 * caller while a request is pending. All instances share two static values. lastRequestTime
 * throttles system permission requests to one per three seconds across all helpers.
 * pendingReceivers is a map keyed by device name or accessory model, and this class touches it
 * only while synchronized on it. requestUsbPermission returns at once when permission is already
 * held; otherwise it may send a request and then polls hasUsbPermission until permission is
 * granted, the wait is interrupted or timeoutMillis (5000 ms) has passed.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.HashMap;
import java.util.Iterator;

public final class UsbPermissionHelper {
    public static long lastRequestTime;
    public final Context context;
    public boolean cancelled;
    public final long timeoutMillis;
    public static final HashMap pendingReceivers = new HashMap();

    public final boolean hasUsbPermission(Object usbDevice) {
        // A missing UsbManager, or an object that is neither a UsbDevice nor a UsbAccessory,
        // counts as having no permission.
        UsbManager usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            return false;
        } else {
            if (usbDevice instanceof UsbDevice) {
                UsbDevice usbDev = (UsbDevice) usbDevice;
                return usbManager.hasPermission(usbDev);
            } else if (usbDevice instanceof UsbAccessory) {
                UsbAccessory usbDev = (UsbAccessory) usbDevice;
                return usbManager.hasPermission(usbDev);
            } else {
                return false;
            }
        }
    }

    public final boolean requestUsbPermission(Object usbDevice) {
        // Reset on each call so that an interruption during an earlier wait does not end this one.
        this.cancelled = false;
        if (this.hasUsbPermission(usbDevice)) {
            return this.hasUsbPermission(usbDevice);
        } else {
            String identifier = "";

            if (usbDevice instanceof UsbDevice) {
                identifier = ((UsbDevice) usbDevice).getDeviceName();
            } else if (usbDevice instanceof UsbAccessory) {
                identifier = ((UsbAccessory) usbDevice).getModel();
            }

            boolean skipWait = false;

            synchronized (pendingReceivers) {
                PendingIntent permissionIntent = PendingIntent.getBroadcast(
                        this.context, 0, new Intent("com.starmicronics.stario10.USB_PERMISSION"), PendingIntent.FLAG_IMMUTABLE);

                if (pendingReceivers.get(identifier) == null) {
                    // Requests are throttled to one every three seconds
                    if (3000L < System.currentTimeMillis() - UsbPermissionHelper.lastRequestTime) {
                        // lastRequestTime starts at 0, so the first call always passes; a second
                        // call 2000 ms after a request skips both the request and the wait.
                        UsbPermissionHelper.lastRequestTime = System.currentTimeMillis();

                        UsbManager usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
                        if (usbManager != null) {
                            if (usbDevice instanceof UsbDevice) {
                                usbManager.requestPermission((UsbDevice) usbDevice, permissionIntent);
                            } else if (usbDevice instanceof UsbAccessory) {
                                usbManager.requestPermission((UsbAccessory) usbDevice, permissionIntent);
                            }
                        }
                    } else {
                        // skipWait skips the wait loop, so the current permission state is
                        // returned at once.
                        skipWait = true;
                    }
                } else {
                    // When a receiver is already recorded for this identifier and more than three
                    // seconds have passed, every recorded receiver is unregistered, the map is
                    // emptied and lastRequestTime is zeroed so the next call can request at once;
                    // in either case this call does not wait.
                    if (3000L < System.currentTimeMillis() - UsbPermissionHelper.lastRequestTime) {
                        UsbPermissionHelper.lastRequestTime = 0L;
                        Iterator receivers = pendingReceivers.values().iterator();

                        while (receivers.hasNext()) {
                            BroadcastReceiver receiver = (BroadcastReceiver) receivers.next();
                            this.context.unregisterReceiver(receiver);
                        }

                        pendingReceivers.clear();
                    }

                    skipWait = true;
                }
            }

            long startTime = System.currentTimeMillis();

            // Wait until permission is granted, the wait is interrupted or the timeout passes
            while (!this.hasUsbPermission(usbDevice) && !skipWait) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    // The catch clears the thread's interrupt status, so cancelled carries the
                    // interruption instead and ends the loop at the next check.
                    this.cancelled = true;
                }

                // Keeps waiting only while not cancelled, not yet granted and within
                // timeoutMillis; with 5000 ms the loop gives up after about 50 sleeps of 100 ms.
                if (!this.cancelled && !this.hasUsbPermission(usbDevice) && this.timeoutMillis >= System.currentTimeMillis() - startTime) {
                    continue;
                }

                if (this.hasUsbPermission(usbDevice)) {
                    // A grant clears the throttle so that a request for another device need not
                    // wait three seconds.
                    UsbPermissionHelper.lastRequestTime = 0L;
                }

                synchronized (pendingReceivers) {
                    pendingReceivers.remove(identifier);
                }
                break;
            }

            // Permission is checked once more here, so a grant that arrives just after the loop
            // ends still counts.
            return this.hasUsbPermission(usbDevice);
        }
    }

    public UsbPermissionHelper(Context context) {
        this.context = context;
        this.timeoutMillis = 5000L;
    }
}
