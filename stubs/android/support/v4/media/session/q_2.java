// Stand-in for MediaSessionCompat: a is its session implementation, a.c that session's token.
package android.support.v4.media.session;

public class q_2 {
    public final Impl a = new Impl();

    public static final class Impl {
        public MediaSessionCompat.Token c;
    }
}
