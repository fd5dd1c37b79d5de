package constants;

public final class LoginTypes {
    // Login types: "stream", "xui" ("one_ui") and "playlist".
    public static final int COUNT = 3;
}
