/*
 * Maps session ids to Lt objects; starting an id that is already present keeps its existing
 * object.
 */
package helpers;

import com.google.android.gms.internal.ads.Lt;

import java.util.HashMap;

// Open ad sessions by session id.
public final class SessionRegistry {
    public final HashMap<String, Lt> sessions = new HashMap<>();

    public static void startSession(SessionRegistry registry, String id) {
        registry.sessions.putIfAbsent(id, new Lt());
    }
}
