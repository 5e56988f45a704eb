/*
 * Re-exports the single provider from Reflections as factory; not instantiable.
 */
package unnamed;

public final class ReflectionSupport {
    public static final ReflectionProvider factory = Reflections.PROVIDER;

    private ReflectionSupport() {
    }
}
