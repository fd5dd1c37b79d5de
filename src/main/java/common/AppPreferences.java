/*
 * Writes login and display settings into one private SharedPreferences file. A single editor,
 * created at construction, is shared by every setter, and each setter commits asynchronously with
 * apply.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {
    /**
     * The order must match the values array in setLoginDetails, because key i stores argument i;
     * adding a parameter means adding its key at the same position.
     */
    private static final String[] LOGIN_KEYS = {"username", "password", "message", "auth", "exp_date", "is_trial", "created_at", "max_connections", "allowed_output_formats", "user_name", "new_user", "time_window", "download_limit", "encoding", "port", "tmdb_key", "user_key", "status", "enabled", "portal", "present"};

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("setting_app", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setLoginDetails(String username, String password, String message, int auth, String expDate, String trialFlag, String offset, String interval, String mode, String name, boolean newUser, String limitWindow, int downloadLimit, String encoding, String port, String tmdbKey, String userKey, String status, int enabled, String portal, String present) {
        // Ints and the boolean are stored as strings too, so auth 3 reads back as "3" and newUser
        // as "true" or "false"; a null String becomes "null".
        Object[] values = {username, password, message, auth, expDate, trialFlag, offset, interval, mode, name, newUser, limitWindow, downloadLimit, encoding, port, tmdbKey, userKey, status, enabled, portal, present};
        for (int i = 0; i < values.length; i++) {
            // Indexing relies on values and LOGIN_KEYS having equal length, 21 each now; a longer
            // values array would throw ArrayIndexOutOfBoundsException.
            editor.putString(LOGIN_KEYS[i], String.valueOf(values[i]));
        }
        editor.apply();
    }

    public void setLoginType(String type) {
        editor.putString("login_type", type).apply();
    }

    public void setLiveFormat(int format) {
        // Unlike the login fields, the live format is stored as an int, so it must be read with
        // getInt.
        editor.putInt("live_format", format).apply();
    }

    public void setProfileName(String name) {
        editor.putString("profile_name", name).apply();
    }
}
