/*
 * Holds the one shared ReflectionProvider, built when the class loads; not instantiable.
 */
package unnamed;

public final class Reflections {
    public static final ReflectionProvider PROVIDER = new ReflectionProvider();

    private Reflections() {
    }
}
