/*
 * Receives a request to select a screen by its index.
 */
package callbacks;

public interface ScreenCallback {
    void selectScreen(int index);
}
