/*
 * Dispatches on kind. For 13 it makes one HTTP call for downloadUrls.get(0) and passes the call
 * and its response on to CallbackAdapter.onDownloadResponse; other kinds return at once.
 */
package transport;

import android.util.Log;

import java.io.IOException;

import app.snowflakes.CallbackAdapter;
import calls.HttpCall;
import nemosofts.streambox.activity.DownloadService;

// Background work of a service; kind 13 downloads the head of DownloadService's queue.
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                // The head is read without a size check, so an empty queue throws
                // IndexOutOfBoundsException here.
                HttpCall call = new HttpCall(DownloadService.downloadUrls.get(0));
                try {
                    new CallbackAdapter(this, 13).onDownloadResponse(call, call.execute(null));
                } catch (IOException e) {
                    // The failure is only logged under show_data; nothing here removes the item or
                    // retries.
                    Log.d("show_data", e.toString());
                }
                return;

            default:
                return;
        }
    }
}
