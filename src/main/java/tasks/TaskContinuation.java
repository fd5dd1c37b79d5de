/*
 * Single-method callback that maps a finished PendingTask to a result object.
 */
package tasks;

public interface TaskContinuation {
    Object mapAppSetIdError(PendingTask task);
}
