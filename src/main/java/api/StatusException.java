/*
 * Exception that carries a numeric status code twice: once as its message text and once wrapped in
 * a nested immutable Status value.
 */
package api;

// An API call that failed with a status code.
public final class StatusException extends Exception {
    public final Status status;

    public StatusException(int code) {
        super(String.valueOf(code));
        status = new Status(code);
    }

    public static final class Status {
        public final int code;

        public Status(int code) {
            this.code = code;
        }
    }
}
