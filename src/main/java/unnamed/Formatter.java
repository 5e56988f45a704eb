package unnamed;

/** Where a declaration comes from; NONE when it has no source. */
public interface Formatter {
    SourceMarker NONE = new SourceMarker() {
        @Override
        public String toString() {
            return "NO_SOURCE";
        }
    };
}
