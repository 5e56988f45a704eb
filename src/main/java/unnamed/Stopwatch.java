package unnamed;

/**
 * Measures elapsed wall time in milliseconds from start().
 */
public final class Stopwatch {
    public long startTime;
    public boolean running;

    public synchronized void start() {
        startTime = System.currentTimeMillis();
        running = true;
    }

    /** Milliseconds since start(), or 0 before it. */
    public synchronized long elapsed() {
        return running ? System.currentTimeMillis() - startTime : 0L;
    }

    public long elapsedMillis() {
        return elapsed();
    }
}
