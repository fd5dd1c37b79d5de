package util;

/**
 * Returns its argument unchanged, or throws NullPointerException with the given message when it is
 * null.
 */
public final class Checks {
    public static <T> T notNull(T o, String message) {
        if (o == null) throw new NullPointerException(message);
        return o;
    }
}
