package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/**
 * Printing through the plugin, to the printer that discovery found: the LAN printer stand-in, or
 * the same stand-in on the Bluetooth socket or the USB connection of Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintingTest {
    private static final List<String> IMAGE = Arrays.asList("alignment Center", "image 16x4 (64 black dots)", "cut Partial", "end of job");
    private final PluginHarness host = new PluginHarness();

    @After
    public void detach() throws Exception {
        host.detach();
    }

    private void find() throws InterruptedException {
        host.found(200, ConnectionType.LAN);
    }

    /**
     * The report once it has the given number of lines (within 30 s: a print over the shadows' USB
     * and Bluetooth pipes takes up to 10 s).
     */
    private static List<String> report(LanPrinter printer, int lines) throws InterruptedException {
        for (int i = 0; i < 3000 && printer.report().size() < lines; i++) {
            Thread.sleep(10);
        }
        return printer.report();
    }

    /** printImage of a black 32x8 image at the width, which the plugin answers at once. */
    private void printImage(long width) {
        Bitmap bitmap = Bitmap.createBitmap(32, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertEquals(Collections.singletonList(true), host.call("printImage", Collections.singletonList(new ImageRequest(png.toByteArray(), width))));
    }

    @Test
    public void printImageSendsAlignmentScaledRasterImageAndCut() throws Exception {
        try (LanPrinter printer = PluginHarness.lanPrinter(LanPrinter.MODEL)) {
            find();
            printImage(16);
            assertEquals(IMAGE, report(printer, 4));
        }
    }

    @Test
    public void sendTestPrintSendsTheText() throws Exception {
        try (LanPrinter printer = PluginHarness.lanPrinter(LanPrinter.MODEL)) {
            find();
            host.call("sendTestPrint", null);
            assertEquals(Arrays.asList("text \"\\n\"", "end of job"), report(printer, 2));
        }
    }

    @Test
    public void printImageCallsMadeBackToBackArriveWholeAndInOrder() throws Exception {
        try (LanPrinter printer = PluginHarness.lanPrinter(LanPrinter.MODEL)) {
            find();
            printImage(16);
            printImage(8);
            assertEquals(Arrays.asList("alignment Center", "image 16x4 (64 black dots)", "cut Partial", "end of job",
                    "alignment Center", "image 8x2 (16 black dots)", "cut Partial", "end of job"), report(printer, 8));
        }
    }

    @Test
    public void aPrinterFoundAgainAfterAPrintStillPrints() throws Exception {
        try (LanPrinter printer = PluginHarness.lanPrinter(LanPrinter.MODEL)) {
            find();
            printImage(16);
            assertEquals(IMAGE, report(printer, 4));
            host.logs.clear();
            find();
            printImage(16);
            assertEquals(8, report(printer, 8).size());
        }
    }

    @Test
    public void starDotPrinterReceivesTheImageInBandsOfEightDots() throws Exception {
        try (LanPrinter printer = PluginHarness.lanPrinter("SP742 (STR-001)")) {
            assertTrue(host.found(200, ConnectionType.LAN).contains("Found printer: SP700"));
            printImage(16);
            assertEquals(Arrays.asList("alignment Center", "image 16x8 (64 black dots)", "cut Partial", "end of job"), report(printer, 4));
        }
    }

    /**
     * printImage and sendTestPrint to the printer that discovery found; connect gives the printer
     * stand-in the device once the print has opened it.
     */
    private void printImageAndText(Consumer<AbstractDevice> connect, LanPrinter printer) throws Exception {
        printImage(16);
        PrinterManager manager = host.manager();
        for (int i = 0; i < 1000 && manager.printer == null; i++) {
            Thread.sleep(10);
        }
        connect.accept(manager.printer.getConnection());
        host.call("sendTestPrint", null);
        List<String> report = report(printer, 6);
        assertEquals(IMAGE, report.subList(0, 4));
        assertEquals(Arrays.asList("text \"\\n\"", "end of job"), report.subList(4, report.size()));
    }

    @Test
    public void bondedBluetoothPrinterReceivesTheImageAndTheText() throws Exception {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:62:AA:BB:CC");
        shadowOf(device).setName("mC-Print3-0001");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        try (LanPrinter printer = new LanPrinter(LanPrinter.MODEL, LanPrinter.MAC, 0, 0, 0)) {
            assertTrue(host.found(200, ConnectionType.BLUETOOTH).contains("Found printer: mC_Print3"));
            printImageAndText(opened -> {
                BluetoothSocket socket = ((BluetoothTransport) opened).socket;
                printer.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
            }, printer);
        }
    }

    @Test
    public void usbPrinterFoundByDiscoveryReceivesTheImageAndTheText() throws Exception {
        // The shadow's request completes once it has filled its whole buffer, so the printer sends
        // packets of one byte.
        UsbInterface usbInterface = new UsbInterface(0, 0, null, 7, 1, 2);
        usbInterface.setEndpoints(new Parcelable[]{new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(new Parcelable[]{usbInterface});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0519, 3, 7, 1, 2, "Star", "Star TSP143IV", "1",
                new UsbConfiguration[]{configuration}, "ABC", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    public String getSerial(String packageName) {
                        return "ABC";
                    }
                });
        shadowOf((UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        try (LanPrinter printer = new LanPrinter(LanPrinter.MODEL, LanPrinter.MAC, 0, 0, 0)) {
            assertTrue(host.found(200, ConnectionType.USB).contains("Found printer: TSP100IV"));
            printImageAndText(opened -> {
                ShadowUsbDeviceConnection connection = shadowOf(((UsbHostDevice) opened).connection);
                printer.serve(connection.getOutgoingDataStream(), new OutputStream() {
                    public void write(int b) {
                        connection.writeIncomingData(new byte[]{(byte) b});
                    }
                });
            }, printer);
        }
    }

    @Test
    public void printerReportingAnErrorFailsWithItsMessageAndThePluginStaysUsable() throws Exception {
        try (LanPrinter printer = PluginHarness.lanPrinter(LanPrinter.MODEL)) {
            find();
            printer.coverOpen = true;
            host.call("sendTestPrint", null);
            host.until("Print error: Device has error.");
            printer.coverOpen = false;
            host.call("sendTestPrint", null);
            String text = "\u001b\u001d\u0003\u0003\u0000\u0000\n\u0017";
            for (int i = 0; i < 500 && !new String(printer.bytes(), StandardCharsets.ISO_8859_1).contains(text); i++) {
                Thread.sleep(10);
            }
            assertTrue(new String(printer.bytes(), StandardCharsets.ISO_8859_1).contains(text));
        }
    }
}
