package unnamed;

/**
 * An iterable set of {@link Annotation}s that can be looked up by key.
 */
public interface RecordSet extends Iterable, CollectionMarker {

	/**
	 * Lookup is by key; contains can be checked before calling get.
	 */
	public Annotation get(final LookupKey key);

	public boolean contains(final LookupKey key);

	public boolean isEmpty();

}
