// Stand-in for MediaSessionCompat.Token, the token of a media session (spelt with $ as imported).
package android.support.v4.media.session;

public final class MediaSessionCompat$Token {
}
