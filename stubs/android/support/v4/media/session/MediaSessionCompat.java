// Stand-in for MediaSessionCompat; only its Token, the token of a media session, is used.
package android.support.v4.media.session;

public final class MediaSessionCompat {
    public static final class Token {
    }
}
