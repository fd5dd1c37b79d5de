// Stand-in for the media controller implementation below API 29: holds its context and session token.
package android.support.v4.media.session;

import android.content.Context;

public class f_2 {
    public final Context context;
    public final MediaSessionCompat.Token token;

    public f_2(Context context, MediaSessionCompat.Token token) {
        this.context = context;
        this.token = token;
    }
}
