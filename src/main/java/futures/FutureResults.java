package futures;

import java.util.concurrent.CompletableFuture;

/**
 * Completes a future with a result; a future that is already completed keeps its first value.
 */
public final class FutureResults {
   public static void setResult(CompletableFuture<Object> target, Object result) {
      target.complete(result);
   }
}
