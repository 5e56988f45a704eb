package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marks a read-only Kotlin collection type seen from Java.
 */
public interface CollectionMarker extends KMappedMarker {
}
