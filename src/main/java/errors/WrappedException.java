package errors;

/**
 * Unchecked wrapper that pairs a failure cause with an integer code.
 */
public final class WrappedException extends RuntimeException {
    public final int code;

    public WrappedException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
