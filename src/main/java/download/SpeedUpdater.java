/*
 * Converts a measured speed to megabits per second and writes it into the speed screen's text,
 * then re-enables the start button.
 */
package download;

import app.snowflakes.CallbackAdapter;
import nemosofts.streambox.activity.NetworkSpeedActivity;

// Shows a measured speed (bits per second) on the speed screen; runs on the UI thread.
public final class SpeedUpdater implements Runnable {
    public final CallbackAdapter owner;
    public final double bitsPerSecond;
    public final int kind;

    public SpeedUpdater(CallbackAdapter owner, double bitsPerSecond, int kind) {
        this.owner = owner;
        this.bitsPerSecond = bitsPerSecond;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException if owner.target is not that activity.
        NetworkSpeedActivity activity = (NetworkSpeedActivity) owner.target;
        // Dividing by one million gives Mbit/s, so 12,500,000 bits per second becomes 12.5 before
        // roundSpeed.
        activity.speedText.setText(NetworkSpeedActivity.roundSpeed((float) (bitsPerSecond / 1000000.0d)) + " Mbit/s");
        activity.startButton.setEnabled(true);
    }
}
