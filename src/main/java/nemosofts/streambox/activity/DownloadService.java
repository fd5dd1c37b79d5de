/*
 * Accepts download requests as started-service intents carrying url, name and path extras. Each
 * request is appended to five static lists kept index-aligned, so TaskRunnable can read the head
 * entry through downloadUrls.get(0). A worker thread is created only when the queue was empty
 * before the request, and later requests just extend the lists. The main-looper handler stops the
 * service when a message with what equal to 2 arrives.
 */
package nemosofts.streambox.activity;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;

import download.FileSaver;
import models.DownloadItem;
import transport.TaskRunnable;

// Downloads queued items one at a time; the five lists stay parallel, head first.
public final class DownloadService extends Service {
    /**
     * Static, so the worker thread reads the same lists the service writes; every request adds to
     * all five, so one index names one item.
     */
    public static final ArrayList<DownloadItem> downloadItems = new ArrayList<>();
    public static final ArrayList<String> downloadNames = new ArrayList<>();
    public static final ArrayList<String> downloadUrls = new ArrayList<>();
    public static final ArrayList<String> downloadPaths = new ArrayList<>();
    public static final ArrayList<String> downloadQueue = new ArrayList<>();

    public final FileSaver fileSaver = new FileSaver();
    public Thread downloadThread;
    public Boolean isCompleted = Boolean.FALSE;
    // Message what=2: the queue is done.
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 2) {
            stopSelf();
        }
        return true;
    });

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");
        // Sampled before the adds, so only a request that reaches an empty queue starts a worker;
        // a second request in a row finds the queue non-empty and starts none.
        boolean idle = downloadQueue.isEmpty();
        downloadItems.add(new DownloadItem(name, url));
        downloadNames.add(name);
        downloadUrls.add(url);
        downloadPaths.add(intent.getStringExtra("path"));
        downloadQueue.add(name);
        if (idle) {
            isCompleted = Boolean.FALSE;
            downloadThread = new Thread(new TaskRunnable(this, 13));
            downloadThread.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
