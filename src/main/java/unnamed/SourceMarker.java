/*
 * Re-exposes Formatter.NONE as SourceMarker.NONE; both names refer to one object.
 */
package unnamed;

public interface SourceMarker extends Formatter {
    SourceMarker NONE = Formatter.NONE;
}
