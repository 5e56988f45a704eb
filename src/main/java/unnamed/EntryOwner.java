package unnamed;

/**
 * Owner of map entries; ensureMutable throws when the owner no longer takes writes.
 */
public interface EntryOwner {
    void ensureMutable();
}
