// Stand-in for the media controller implementation from API 29 on.
package android.support.v4.media.session;

import android.content.Context;

public class g extends f_2 {
    public g(Context context, MediaSessionCompat.Token token) {
        super(context, token);
    }
}
