package unnamed;

/**
 * Marks PaperSize's shared singletons (for example NO_SOURCE).
 */
public interface ServiceHandler {
}
