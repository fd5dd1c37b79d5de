/*
 * Counts beginTask calls on one process-wide instance; nothing in this class lowers or resets the
 * count.
 */
package tracing;

public final class Tracer {
    public static final Tracer instance = new Tracer();
    public int tasks;

    public static void beginTask() {
        instance.tasks++;
    }
}
