/*
 * Screen where the user enters a playlist URL. Pressing add reads the URL on the UI thread and
 * downloads the text on a new thread. The text is parsed as M3U, and either the items or the error
 * message are posted back through runOnUiThread to a CallbackAdapter. The listener sees a success
 * code of "1" with the list, or "0" with a message and a null list.
 */
package nemosofts.streambox.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.internal.ads.lp;

import java.io.IOException;
import java.util.ArrayList;

import app.snowflakes.CallbackAdapter;
import calls.HttpCall;
import common.AppPreferences;
import helpers.DBHelper;
import models.PlaylistItem;
import nemosofts.streambox.R;

public final class AddPlaylistActivity extends Activity {
    public ProgressDialog progressDialog;
    public lp jsonHelper;
    public Boolean isEdit;
    public DBHelper dbHelper;
    public AppPreferences prefs;
    public EditText nameInput;
    public EditText urlInput;
    public Button addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_playlist);
        // Defaults to false when the extra is absent.
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        prefs = new AppPreferences(this);
        jsonHelper = new lp(prefs.editor);
        dbHelper = new DBHelper(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        // Not cancelable, so the user cannot dismiss the wait dialog with back or an outside
        // touch.
        progressDialog.setCancelable(false);
        nameInput = findViewById(R.id.et_name);
        urlInput = findViewById(R.id.et_url);
        addButton = findViewById(R.id.btn_add);
        addButton.setOnClickListener(v -> addPlaylist());
    }

    /**
     * Enables or disables both fields and the add button together.
     */
    public static void setInputsEnabled(AddPlaylistActivity activity, boolean enabled) {
        activity.nameInput.setEnabled(enabled);
        activity.urlInput.setEnabled(enabled);
        activity.addButton.setEnabled(enabled);
    }

    private void addPlaylist() {
        CallbackAdapter listener = new CallbackAdapter(this, 17);
        listener.showDialog();
        // The URL is read here on the UI thread, because views must not be touched from the worker
        // thread.
        String url = urlInput.getText().toString();
        new Thread(() -> {
            try {
                // A non-2xx status arrives as an IOException from HttpCall and a malformed URL as
                // MalformedURLException, a subclass of IOException, so both reach the catch below.
                ArrayList<PlaylistItem> list = parseM3u(new HttpCall(url).execute(null).body.string());
                runOnUiThread(() -> listener.onPlaylistAdded("1", "", list));
            } catch (IOException | RuntimeException e) {
                // A null message becomes the string "null", and the list is null here, so
                // listeners must check for "0" before using it.
                runOnUiThread(() -> listener.onPlaylistAdded("0", String.valueOf(e.getMessage()), null));
            }
        }).start();
    }

    // Each stream URL line becomes an entry, named by the #EXTINF line before it (after its comma).
    static ArrayList<PlaylistItem> parseM3u(String text) {
        ArrayList<PlaylistItem> list = new ArrayList<>();
        String name = null;
        // Splitting on newlines and trimming each line also strips the carriage return that files
        // with CRLF line endings leave behind.
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                // For "#EXTINF:-1,News" the name is "News"; without a comma indexOf gives -1, so
                // the whole line becomes the name.
                name = line.substring(line.indexOf(',') + 1).trim();
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                // A URL with no preceding #EXTINF uses itself as its name; resetting name keeps
                // one title from applying to two URLs.
                list.add(new PlaylistItem(name == null ? line : name, line));
                name = null;
            }
        }
        return list;
    }
}
