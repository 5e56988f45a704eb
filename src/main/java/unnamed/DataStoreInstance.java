package unnamed;

/**
 * A DataStore whose updates ChainedDataStore tracks. Only its identity is compared.
 */
public interface DataStoreInstance {
}
