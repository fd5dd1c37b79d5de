/*
 * Receives either the result or the failure of an asynchronous computation.
 */
package concurrent;

public interface FutureListener {
   void onSuccess(Object result);

   void onFailure(Throwable failure);
}
