/*
 * Holds one future for the result; only its first completion takes effect.
 */
package session;

import java.util.concurrent.CompletableFuture;

public final class ResumptionRequest {
   public final CompletableFuture<Object> target = new CompletableFuture<>();
}
