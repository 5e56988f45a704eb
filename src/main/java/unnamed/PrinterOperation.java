/*
 * Drives a printer connection through setup (prepare) and finishing (complete), with one command
 * sequence for mode 0 and another for every other mode. Each call starts a Stopwatch and gives
 * each device call the remaining budget, timeout minus elapsed time. Mode 0 polls status until a
 * target code appears; the other mode checks the first byte of a received reply. Failures are
 * posted as events, then rethrown, and checked exceptions leave through sneakyThrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PrinterOperation extends PacketBuilder {
    public final int mode;
    public final PrinterConnection printer;

    public PrinterOperation(PrinterConnection printer, int mode) {
        super(0);
        this.mode = mode;
        this.printer = printer;
    }

    @Override
    public final void prepare(int timeout) {
        try {
            int mode = this.mode;
            PrinterError deviceHasError = PrinterError.DeviceHasError;
            PrinterConnection printer = this.printer;
            // Mode 0 has its own branch; any other value takes the default branch.
            switch (mode) {
                case 0: {
                    Byte zero = (byte) 0;
                    Byte three = (byte) 3;
                    Byte gs = (byte) 29;
                    Byte esc = (byte) 27;
                    Stopwatch stopwatch = new Stopwatch();
                    stopwatch.start();
                    // Status is checked before anything is sent; an error posts DeviceErrorEvent
                    // tagged 1 and throws.
                    if (printer.readStatus(timeout - (int) stopwatch.elapsed()).hasError) {
                        DeviceException ex = new DeviceException("Device has error.");
                        ex.errorCode = deviceHasError;
                        EventBus.from(this).post(new DeviceErrorEvent(ex, 1));
                        throw ex;
                    }
                    ArrayList sendData = new ArrayList<>();
                    // Three six-byte commands differing only in their fourth byte (4, 2, 0) are
                    // joined into one send.
                    sendData.addAll(ByteListUtils.toList(Exceptions.toByteArray(new Byte[]{esc, gs, three, (byte) 4, zero, zero})));
                    sendData.addAll(ByteListUtils.toList(Exceptions.toByteArray(new Byte[]{esc, gs, three, (byte) 2, zero, zero})));
                    sendData.addAll(ByteListUtils.toList(Exceptions.toByteArray(new Byte[]{esc, gs, three, zero, zero, zero})));
                    printer.send(timeout - (int) stopwatch.elapsed(), sendData);
                    try {
                        // wait until the device reports status 0
                        while (true) {
                            // Each poll is posted as a StatusEvent on the printer's bus, not this
                            // operation's.
                            PrinterStatus response = printer.pollStatus(timeout - (int) stopwatch.elapsed());
                            EventBus.from(printer).post(new StatusEvent(response, 1));
                            if (response.hasError) {
                                PrinterBaseException ex = new DeviceException("Device has error.");
                                ex.errorCode = deviceHasError;
                                throw ex;
                            }
                            Integer code = (Integer) response.details.source;
                            if (code == null || code.intValue() != 0) {
                                // The budget is checked only while the code is not yet 0; polls
                                // are spaced by a 100 ms sleep.
                                if (timeout < stopwatch.elapsed()) {
                                    throw new PrinterBaseException("");
                                }
                                Thread.sleep(100L);
                                continue;
                            }
                            break;
                        }
                    } catch (PrinterBaseException e) {
                        PrinterBaseException failure = e;
                        if (timeout < stopwatch.elapsed()) {
                            failure = new DeviceException("Initialize failed.");
                        }
                        EventBus.from(this).post(new InitFailedEvent(failure, 1));
                        throw failure;
                    }
                    // Only after status 0 is the closing command sent (fourth byte 3) and the
                    // connection finished.
                    List finishCommand = ByteListUtils.toList(Exceptions.toByteArray(new Byte[]{esc, gs, three, three, zero, zero}));
                    printer.send(timeout - (int) stopwatch.elapsed(), finishCommand);
                    printer.finish(timeout - (int) stopwatch.elapsed());
                    return;
                }
                default: {
                    Byte nak = (byte) 21;
                    Byte fs = (byte) 28;
                    Byte esc = (byte) 27;
                    Byte zero = (byte) 0;
                    Stopwatch stopwatch = new Stopwatch();
                    stopwatch.start();
                    if (printer.readStatus(timeout - (int) stopwatch.elapsed()).hasError) {
                        DeviceException ex = new DeviceException("Device has error.");
                        ex.errorCode = deviceHasError;
                        EventBus.from(this).post(new DeviceErrorEvent(ex, 2));
                        throw ex;
                    }
                    // Both commands go out together, the reply is checked, and then initCommand
                    // alone is sent again.
                    List initCommand = ByteListUtils.toList(Exceptions.toByteArray(new Byte[]{esc, fs, nak, (byte) 5, zero, zero}));
                    List transmitCommand = ByteListUtils.toList(Exceptions.toByteArray(new Byte[]{esc, fs, nak, (byte) 6, zero, zero}));
                    ArrayList list = new ArrayList<>();
                    list.addAll(initCommand);
                    list.addAll(transmitCommand);
                    printer.send(timeout - (int) stopwatch.elapsed(), list);
                    ArrayList response = printer.receive(timeout - (int) stopwatch.elapsed());
                    // The reply's first element must be byte 38 or 39, otherwise BadResponseEvent
                    // tagged 0 is posted. An empty reply makes get(0) throw without any event.
                    if (((Number) response.get(0)).byteValue() != 38 && ((Number) response.get(0)).byteValue() != 39) {
                        PrinterInitException pie = new PrinterInitException("Bad response from device.");
                        EventBus.from(this).post(new BadResponseEvent(pie, 0));
                        throw pie;
                    }
                    printer.send(timeout - (int) stopwatch.elapsed(), initCommand);
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows the original throwable unchanged, so checked exceptions such as
            // InterruptedException escape without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void complete(int timeout) {
        try {
            int mode = this.mode;
            PrinterError deviceHasError = PrinterError.DeviceHasError;
            PrinterConnection printer = this.printer;
            switch (mode) {
                case 0: {
                    Stopwatch stopwatch = new Stopwatch();
                    stopwatch.start();
                    Byte esc = (byte) 27;
                    Byte gs = (byte) 29;
                    Byte three = (byte) 3;
                    Byte zero = (byte) 0;
                    ArrayList list = new ArrayList<>();
                    // Three commands with fourth bytes 1, 4 and 0, sent in one call.
                    list.addAll(ByteListUtils.toList(Exceptions.toByteArray(new Byte[]{esc, gs, three, (byte) 1, zero, zero})));
                    list.addAll(ByteListUtils.toList(Exceptions.toByteArray(new Byte[]{esc, gs, three, (byte) 4, zero, zero})));
                    list.addAll(ByteListUtils.toList(Exceptions.toByteArray(new Byte[]{esc, gs, three, zero, zero, zero})));
                    try {
                        // The send sits inside the try, so its failure also produces
                        // PrintFailedEvent.
                        printer.send(timeout - (int) stopwatch.elapsed(), list);
                        // wait until the device reports status 1
                        while (true) {
                            PrinterStatus status = printer.pollStatus(timeout - (int) stopwatch.elapsed());
                            EventBus.from(printer).post(new StatusEvent(status, 1));
                            if (status.hasError) {
                                // Breaking out leads to the DeviceException below, which the catch
                                // of this same try handles.
                                break;
                            }
                            Integer code = (Integer) status.details.source;
                            // Status code 1 means the print finished, and only it ends the method
                            // normally.
                            if (code != null && code.intValue() == 1) {
                                return;
                            }
                            if (timeout < stopwatch.elapsed()) {
                                throw new PrinterBaseException("");
                            }
                            Thread.sleep(100L);
                        }
                        PrinterBaseException ex = new DeviceException("Device has error.");
                        ex.errorCode = deviceHasError;
                        throw ex;
                    } catch (Exception e) {
                        // Every failure here, including the device-error DeviceException, becomes
                        // "Print timed out." with argument 4 once the budget is exceeded.
                        Exception failure = e;
                        if (timeout < stopwatch.elapsed()) {
                            failure = new DeviceException("Print timed out.", null, 4);
                        }
                        EventBus.from(this).post(new PrintFailedEvent(failure, 0));
                        throw failure;
                    }
                }
                default: {
                    Stopwatch stopwatch = new Stopwatch();
                    stopwatch.start();
                    ArrayList response;
                    try {
                        Byte zero = (byte) 0;
                        // The same six bytes as the transmit command of prepare's default branch.
                        List transmitCommand = ByteListUtils.toList(Exceptions.toByteArray(new Byte[]{(byte) 27, (byte) 28, (byte) 21, (byte) 6, zero, zero}));
                        printer.send(timeout - (int) stopwatch.elapsed(), transmitCommand);
                        response = printer.receive(timeout - (int) stopwatch.elapsed());
                    } catch (Exception e) {
                        Exception failure = e;
                        if (timeout < stopwatch.elapsed()) {
                            failure = new DeviceException("Print timed out.", null, 4);
                        }
                        EventBus.from(this).post(new PrintFailedEvent(failure, 1));
                        throw failure;
                    }
                    // The same first-byte check as prepare, with its event tagged 1.
                    if (((Number) response.get(0)).byteValue() != 38 && ((Number) response.get(0)).byteValue() != 39) {
                        PrinterInitException pie = new PrinterInitException("Bad response from device.");
                        EventBus.from(this).post(new BadResponseEvent(pie, 1));
                        throw pie;
                    }
                    // Status is read only after a good reply; an error posts DeviceErrorEvent
                    // tagged 3.
                    if (printer.readStatus(timeout - (int) stopwatch.elapsed()).hasError) {
                        DeviceException ex = new DeviceException("Device has error.");
                        ex.errorCode = deviceHasError;
                        EventBus.from(this).post(new DeviceErrorEvent(ex, 3));
                        throw ex;
                    }
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final PrinterConnection getPrinter() {
        return printer;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the unchecked cast is erased,
        // so the original object is thrown. The return type only lets callers write throw.
        throw (T) thrown;
    }
}
