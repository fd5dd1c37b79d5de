/*
 * isSuccessful is false once canceled is set or an error exists, so a null result without an error
 * still counts as success.
 */
package tasks;

// A finished task: a result, or the exception it failed with, or cancelled.
public final class PendingTask {
    public final Object result;
    public final Exception error;
    public boolean canceled;

    public PendingTask(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccessful() {
        return !canceled && error == null;
    }

    public Exception getException() {
        return error;
    }
}
