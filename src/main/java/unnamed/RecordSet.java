package unnamed;

/**
 * An iterable set of {@link Annotation}s that can be looked up by key.
 */
public interface RecordSet extends Iterable, CollectionMarker {

	/**
	 * Lookup is by key; contains can be checked before calling get.
	 */
	public Annotation get(final QualifiedName key);

	public boolean contains(final QualifiedName key);

	public boolean isEmpty();

}
