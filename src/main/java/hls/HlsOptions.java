package hls;

/**
 * Immutable set of option bits held in one int.
 */
public final class HlsOptions {
   public final int flags;

   public HlsOptions(int flags) {
      this.flags = flags;
   }
}
