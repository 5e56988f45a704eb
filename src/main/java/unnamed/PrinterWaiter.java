/*
 * Drives a printer connection through three timed phases, each bounded by a millisecond timeout,
 * and each phase posts an error event on the EventBus before throwing. waitForData sends a command
 * and waits for the incoming byte stream to go quiet. prepare checks status, sends a setup
 * sequence and polls until the status reports the expected values, then sends a closing command.
 * complete sends a final sequence and polls until the status source reads 1. Each connection call
 * gets the time left, which is timeout minus the stopwatch reading, and checked exceptions leave
 * through sneakyThrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PrinterWaiter extends PacketBuilder {
    public final PrinterConnection printer;
    public final boolean fastPoll;

    @Override
    public final PrinterConnection getPrinter() {
        return printer;
    }

    public final void waitForData(int timeout) {
        try {
            long startTime = System.currentTimeMillis();
            // The command is sent before the stopwatch starts, while startTime also covers the
            // time this write takes.
            printer.write(timeout, Lists.toList(ArrayUtils.asIterable(new Byte[]{(byte) 27, (byte) 30, (byte) 97, (byte) 0})));
            Stopwatch stopwatch = new Stopwatch();
            stopwatch.start();
            while (true) {
                if (!printer.readBytes(1024).isEmpty()) {
                    // Restart the quiet period while data keeps arriving
                    synchronized (stopwatch) {
                        stopwatch.startTime = System.currentTimeMillis();
                        stopwatch.running = true;
                    }
                }
                // Returns after more than 50 ms with no new bytes, so if data arrives every 30 ms
                // the loop keeps running until the overall timeout ends it.
                if (50L < stopwatch.elapsed()) {
                    return;
                }
                long sinceStart = 0L;
                if (startTime >= 0L) {
                    sinceStart = System.currentTimeMillis() - startTime;
                }
                // Once the overall timeout has passed, for example more than 1000 ms with timeout
                // 1000, the loop breaks to the failure below.
                if (timeout < sinceStart) {
                    break;
                }
            }
            PrinterInitException failure = new PrinterInitException("Initialize failed.");
            EventBus.of(this).post(new BadResponseEvent(failure, 2));
            throw failure;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void prepare(int timeout) {
        try {
            Stopwatch stopwatch = new Stopwatch();
            stopwatch.start();
            PrinterConnection printer = this.printer;
            // An error flag seen before any command is sent fails at once with a DeviceErrorEvent,
            // while errors found later post an InitializeErrorEvent.
            PrinterStatus response = printer.readStatus(timeout - (int) stopwatch.elapsed());
            if (response.hasError) {
                DeviceException failure = new DeviceException("Device has error.");
                failure.errorCode = PrinterError.DeviceHasError;
                EventBus.of(this).post(new DeviceErrorEvent(failure, 4));
                throw failure;
            }
            ArrayList list = new ArrayList();
            list.addAll(Lists.toList(ArrayUtils.asIterable(new Byte[]{(byte) 27, (byte) 42, (byte) 114, (byte) 66})));
            list.addAll(Lists.toList(ArrayUtils.asIterable(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 4, (byte) 0, (byte) 0})));
            list.addAll(Lists.toList(ArrayUtils.asIterable(new Byte[]{(byte) 27, (byte) 30, (byte) 69, (byte) 0})));
            list.addAll(Lists.toList(ArrayUtils.asIterable(new Byte[]{(byte) 27, (byte) 6, (byte) 1})));
            // The list is reused: after the setup commands are written it is cleared and refilled
            // with only the short status command that the loop resends.
            printer.write(timeout - (int) stopwatch.elapsed(), list);
            list.clear();
            list.addAll(Lists.toList(ArrayUtils.asIterable(new Byte[]{(byte) 27, (byte) 6, (byte) 1})));
            PrinterBaseException failure;
            // Resend the status request until the expected status arrives
            while (true) {
                try {
                    response = printer.readStatus(timeout - (int) stopwatch.elapsed());
                    if (response.hasError) {
                        failure = new DeviceException("Device has error.");
                        failure.errorCode = PrinterError.DeviceHasError;
                        throw failure;
                    }
                    Integer source = (Integer) response.details.source;
                    // Success needs a source of exactly 0 and values equal to Boolean.FALSE; a
                    // null source, any other number, or values that are TRUE or not a Boolean
                    // resends the request and waits 100 ms.
                    if (source == null || source.intValue() != 0 || !Intrinsics.areEqual(response.details.values, Boolean.FALSE)) {
                        printer.write(timeout - (int) stopwatch.elapsed(), list);
                        // The timeout is checked after the resend, so one more request still goes
                        // out on the pass that fails.
                        if (timeout < stopwatch.elapsed()) {
                            throw new PrinterBaseException("");
                        }
                        Thread.sleep(100L);
                        continue;
                    }
                } catch (PrinterBaseException ex) {
                    // DeviceException is caught here as well because it is a PrinterBaseException,
                    // so every failure inside the loop leaves through the same path below.
                    failure = ex;
                    break;
                }
                List endCommand = Lists.toList(ArrayUtils.asIterable(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 3, (byte) 0, (byte) 0}));
                printer.write(timeout - (int) stopwatch.elapsed(), endCommand);
                return;
            }
            // The failure is replaced only when time has run out: values TRUE gives the
            // holding-paper error and anything else a generic initialize failure carrying the last
            // response, while a device error reported before the timeout keeps its DeviceHasError
            // code.
            if (timeout < stopwatch.elapsed()) {
                if (Intrinsics.areEqual(response.details.values, Boolean.TRUE)) {
                    failure = new DeviceException("Printer is holding paper.");
                    failure.errorCode = PrinterError.PrinterHoldingPaper;
                } else {
                    failure = new DeviceException("Initialize failed.", response, 2);
                }
            }

            EventBus.of(this).post(new InitializeErrorEvent(failure, 2));
            throw failure;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void complete(int timeout) {
        try {
            PrinterConnection printer = this.printer;
            Stopwatch stopwatch = new Stopwatch();
            stopwatch.start();
            ArrayList list = new ArrayList();
            // Byte 23 goes first, followed by the same six-byte sequence that prepare writes
            // second in its setup list.
            list.addAll(Lists.toList(AppContext.listOf(Byte.valueOf((byte) 23))));
            list.addAll(Lists.toList(ArrayUtils.asIterable(new Byte[]{(byte) 27, (byte) 29, (byte) 3, (byte) 4, (byte) 0, (byte) 0})));

            try {
                printer.write(timeout - (int) stopwatch.elapsed(), list);

                while (true) {
                    PrinterStatus response = printer.readStatus(timeout - (int) stopwatch.elapsed());
                    if (response.hasError) {
                        DeviceException failure = new DeviceException("Device has error.");
                        failure.errorCode = PrinterError.DeviceHasError;
                        throw failure;
                    }

                    Integer source = (Integer) response.details.source;
                    // Polling stops only when the status source is exactly 1; a device error or
                    // the timeout throws instead.
                    if (source != null && source.intValue() == 1) {
                        break;
                    }
                    if (timeout < stopwatch.elapsed()) {
                        throw new PrinterBaseException("");
                    }
                    if (fastPoll) {
                        Thread.sleep(50L);
                    } else { Thread.sleep(100L); }
                }
            } catch (Exception throwable) {
                // Any exception, including an interrupted sleep, is replaced by a Print timed out
                // error with code 4 when the timeout has passed; otherwise the original is posted
                // and rethrown.
                if (timeout < stopwatch.elapsed()) throwable = new DeviceException("Print timed out.", null, 4);
                EventBus.of(this).post(new PrintErrorEvent(throwable, 2));
                throw throwable;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * With fastPoll false, complete waits 100 ms between status polls, and 50 ms with it true.
     */
    public PrinterWaiter(final PrinterConnection printer) {
        super(0);
        this.printer = printer;
        this.fastPoll = false;
    }

    public PrinterWaiter(final PrinterConnection printer, final boolean fastPoll) {
        super(0);
        this.printer = printer;
        this.fastPoll = fastPoll;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged, and the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
