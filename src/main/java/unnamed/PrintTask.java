package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * printAsync's task: opens the printer unless it is open, turns the command text into the
 * printer's bytes for its language (the manager's session) and prints them within the print
 * timeout.
 */
public final class PrintTask implements Function2<Object, Object, Object> {
    public final PrinterManager manager;
    public final String commands;

    public PrintTask(PrinterManager manager, String commands, Object continuation) {
        this.manager = manager;
        this.commands = commands;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (!manager.opened) {
            manager.open(manager.openTimeout);
        }
        PrinterInfo info = manager.printerInfo;
        manager.printData(manager.printTimeout,
                manager.getSession().build(commands, info == null ? PrinterSeries.Unknown : info.language));
        return Unit.INSTANCE;
    }
}
