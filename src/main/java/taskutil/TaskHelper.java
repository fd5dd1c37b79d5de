/*
 * Wraps an exception as a failed PendingTask with no result; a null exception would count as
 * success.
 */
package taskutil;

import tasks.PendingTask;

public final class TaskHelper {
    public static PendingTask failed(Exception e) {
        return new PendingTask(null, e);
    }
}
