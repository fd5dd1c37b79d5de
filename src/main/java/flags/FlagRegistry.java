/*
 * Process-wide registry whose reader returns explicitly set flag values and falls back to each
 * flag's b field otherwise.
 */
package flags;

import com.google.android.gms.internal.ads.Z6_2;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagRegistry {
   public static final FlagRegistry instance = new FlagRegistry();
   public final Reader reader = new Reader();

   public static final class Reader {
      /**
       * The concurrent map lets threads set and read values without locking, but it rejects null
       * keys and values.
       */
      public final Map<Z6_2, Object> values = new ConcurrentHashMap<>();

      // A set value, else the flag's default.
      public Object read(Z6_2 flag) {
         return values.getOrDefault(flag, flag.b);
      }
   }
}
