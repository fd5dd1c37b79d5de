/*
 * Called when a loadable source asks to continue loading, with that source as the argument.
 */
package source;

public interface ContinueLoadingCallback {
   void onContinueLoadingRequested(LoadableSource source);
}
