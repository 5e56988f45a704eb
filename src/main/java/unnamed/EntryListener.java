package unnamed;

/** Takes the printers a discovery finds, and refreshes on request. */
public interface EntryListener {
    void addEntry(PrinterManager entry);

    void refresh();
}
