/*
 * Helper for finishing resumption futures.
 */
package util;

import java.util.concurrent.CompletableFuture;

public final class SessionUtil {
   // Releases waiters; a target without a result completes with null.
   public static void notifyDone(CompletableFuture<Object> target) {
      // complete has no effect on a future that is already completed, so an earlier result stays.
      target.complete(null);
   }
}
