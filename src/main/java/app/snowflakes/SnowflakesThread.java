/*
 * Starts a named background looper thread at construction and exposes a Handler that posts work
 * onto it.
 */
package app.snowflakes;

import android.os.Handler;
import android.os.HandlerThread;

public final class SnowflakesThread extends HandlerThread {
    public final Handler handler;

    public SnowflakesThread() {
        super("SnowflakesComputations");
        start();
        handler = new Handler(getLooper());
    }
}
