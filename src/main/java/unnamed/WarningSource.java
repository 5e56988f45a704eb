package unnamed;

/** An annotation whose nullability must only warn. */
public interface WarningSource {
    boolean forcesWarning();
}
