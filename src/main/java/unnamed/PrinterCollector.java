package unnamed;

/**
 * The sink a discovery manager hands to each of its discoverers.
 */
public interface PrinterCollector extends PrinterSink {
}
