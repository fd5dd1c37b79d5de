/*
 * Notified on resume, without any arguments.
 */
package core;

public interface ResumeCallback {
    void onResume();
}
