/*
 * Receives a login outcome whose fields mirror those AppPreferences.setLoginDetails stores, with a
 * success string and a login type added.
 */
package listeners;

public interface LoginListener {
    void showDialog();

    void onLoginResult(String success, String username, String password, String message, int auth, String expDate, String trialFlag, String offset, String interval, String mode, String name, String type, boolean newUser, String limitWindow, int downloadLimit, String encoding, String port, String tmdbKey, String userKey, String status, int enabled, String portal, String present);
}
