/*
 * Runs as a coroutine block. With no open printer it posts an error event and throws; otherwise it
 * returns what the connection reads.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * getStatusAsync's task: reads the open printer's status within the status timeout.
 */
public final class StatusReadTask implements Function2<Object, Object, Object> {
    public final PrinterManager manager;
    public final int kind;

    public StatusReadTask(PrinterManager manager, Object continuation, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        PrinterConnection printer = manager.printer;
        if (printer == null) {
            DeviceException exception = new DeviceException(PacketBuilder.defaultErrorMessage());
            // The error is posted on the manager's event bus before it is thrown, so the failure
            // reaches listeners as well as the caller.
            EventBus.of(manager).post(new ErrorDescriber(exception, kind));
            throw exception;
        }
        return printer.readStatus(manager.statusTimeout);
    }
}
