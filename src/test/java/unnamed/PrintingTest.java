package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Printing through the plugin, to the printer that discovery found, the LAN printer stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintingTest {
    private final PluginHarness host = new PluginHarness();

    @After
    public void detach() throws Exception {
        host.detach();
    }

    private void find() throws InterruptedException {
        host.found(200, ConnectionType.LAN);
    }

    private static List<String> report(LanPrinter printer, String last) throws InterruptedException {
        for (int i = 0; i < 1000 && !printer.report().contains(last); i++) {
            Thread.sleep(10);
        }
        return printer.report();
    }

    @Test
    public void printImageSendsAlignmentScaledRasterImageAndCut() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(32, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (LanPrinter printer = PluginHarness.lanPrinter()) {
            find();
            assertEquals(Collections.singletonList(true), host.call("printImage", Collections.singletonList(new ImageRequest(png.toByteArray(), 16L))));
            assertEquals(Arrays.asList("alignment Center", "image 16x4 (64 black dots)", "cut Partial", "end of job"), report(printer, "end of job"));
        }
    }

    @Test
    public void sendTestPrintSendsTheText() throws Exception {
        try (LanPrinter printer = PluginHarness.lanPrinter()) {
            find();
            host.call("sendTestPrint", null);
            assertEquals(Arrays.asList("text \"\\n\"", "end of job"), report(printer, "end of job"));
        }
    }

    @Test
    public void printerReportingAnErrorFailsWithItsMessageAndThePluginStaysUsable() throws Exception {
        try (LanPrinter printer = PluginHarness.lanPrinter()) {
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
