/*
 * Drives the app's screens end to end under Robolectric against a local PanelServer. The server
 * accepts anna/secret and serves files from each test's temporary folder. Work finished off the
 * main thread is awaited with waitFor. The checks cover what sign-in and adding a playlist store
 * in SharedPreferences and the users table, the toasts shown, the screen picker, the speed test
 * and the download service.
 */
package nemosofts.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import nemosofts.streambox.activity.ui.PlaylistActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    PanelServer server;

    @Before public void startServer() throws Exception {
        server = new PanelServer(Map.of("anna", "secret"), folder.getRoot());
    }

    @After public void stopServer() {
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about ten seconds. It idles the main looper
        // each round so callbacks posted back from background work can run. The final assert fails
        // the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Fills the form with profile name "Living room", user anna, the given password and the
     * server's URL, then clicks. The caller waits for the outcome.
     */
    SignInActivity signIn(String password) throws Exception {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        activity.nameInput.setText("Living room");
        activity.userNameInput.setText("anna");
        activity.passwordInput.setText(password);
        activity.urlInput.setText(server.url());
        activity.loginButton.performClick();
        return activity;
    }

    static String firstUserType(Object dbHelper) {
        // Reads the type of the first users row, or null when the table is empty;
        // try-with-resources closes the cursor.
        try (Cursor c = ((helpers.DBHelper) dbHelper).getReadableDatabase().rawQuery("SELECT type FROM users", null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test public void signInStoresTheAccountAndOpensHome() throws Exception {
        SignInActivity activity = signIn("secret");
        // peekNextStartedActivity only looks; getNextStartedActivity below consumes the started
        // intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences prefs = activity.prefs.prefs;
        assertEquals("stream", prefs.getString("login_type", null));
        assertEquals(2, prefs.getInt("live_format", -1));
        assertEquals("Living room", prefs.getString("profile_name", null));
        assertTrue(prefs.getBoolean("islogged", false) && prefs.getBoolean("autologin", false));
        assertEquals("stream", firstUserType(activity.dbHelper));
        assertEquals("Login successfully.", ShadowToast.getTextOfLatestToast());
        // The speed test URL is the panel's URL plus "/speed", stored during sign-in.
        assertEquals(server.url() + "/speed", prefs.getString("speed_test_url", null));
    }

    @Test public void wrongPasswordEnablesTheFormAgain() throws Exception {
        SignInActivity activity = signIn("wrong");
        // The re-enabled button marks a finished failed attempt. No user row may have been
        // written.
        waitFor(() -> activity.loginButton.isEnabled());
        assertEquals(activity.getString(2131886213), ShadowToast.getTextOfLatestToast());
        assertEquals(null, firstUserType(activity.dbHelper));
    }

    AddPlaylistActivity addPlaylist(String m3u) throws Exception {
        // The playlist is written where the server serves it, as /files/list.m3u, before the
        // activity requests it.
        Files.writeString(new File(folder.getRoot(), "list.m3u").toPath(), m3u);
        AddPlaylistActivity activity = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        activity.nameInput.setText("Films");
        activity.urlInput.setText(server.url() + "/files/list.m3u");
        activity.addButton.performClick();
        return activity;
    }

    @Test public void addPlaylistSavesEntriesAndShowsThem() throws Exception {
        AddPlaylistActivity activity = addPlaylist("#EXTM3U\n#EXTINF:-1,News\nhttp://a/1.ts\n#EXTINF:-1,Sport\nhttp://a/2.ts\n");
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The intent carries FLAG_ACTIVITY_CLEAR_TOP and no other flag. It is reused to start
        // PlaylistActivity, whose list shows both entries, with "Sport" second.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertEquals("playlist", activity.prefs.prefs.getString("login_type", null));
        assertEquals("playlist", firstUserType(activity.dbHelper));
        PlaylistActivity playlist = Robolectric.buildActivity(PlaylistActivity.class, next).setup().get();
        ListView list = playlist.findViewById(nemosofts.streambox.R.id.lv_playlist);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Sport", list.getAdapter().getItem(1));
    }

    @Test public void playlistWithoutEntriesIsRefused() throws Exception {
        AddPlaylistActivity activity = addPlaylist("#EXTM3U\n");
        // A playlist with only the header line is refused: the button comes back, a toast shows,
        // and no json_playlist is stored.
        waitFor(() -> activity.addButton.isEnabled());
        assertEquals(activity.getString(2131886214), ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.prefs.prefs.getString("json_playlist", null));
    }

    @Test public void pickingAScreenOpensIt() {
        MultipleScreenActivity activity = Robolectric.buildActivity(MultipleScreenActivity.class).setup().get();
        // Clicking the child at index 2 records screen 2 and selects it, while the title numbers
        // screens from 1.
        activity.screens.getChildAt(2).performClick();
        assertEquals(2, activity.openedScreen);
        assertTrue(activity.screens.getChildAt(2).isSelected());
        assertEquals("Screen 3", activity.getTitle().toString());
    }

    @Test public void speedTestShowsTheMeasuredSpeed() throws Exception {
        NetworkSpeedActivity activity = Robolectric.buildActivity(NetworkSpeedActivity.class).setup().get();
        // commit writes the URL synchronously, so it is in place before the click starts the
        // measurement. speed and lastSpeed are static and must agree after the run.
        new common.AppPreferences(activity).editor.putString("speed_test_url", server.url() + "/speed").commit();
        activity.startButton.performClick();
        waitFor(() -> activity.startButton.isEnabled());
        assertTrue(activity.speedText.getText().toString().endsWith(" Mbit/s"));
        assertTrue(NetworkSpeedActivity.speed > 0 && NetworkSpeedActivity.lastSpeed == NetworkSpeedActivity.speed);
    }

    @Test public void downloadServiceSavesQueuedItems() throws Exception {
        Files.writeString(new File(folder.getRoot(), "a.mp4").toPath(), "movie bytes");
        File out = new File(folder.getRoot(), "out");
        // The file is saved as path/name, so the output lands at out/a.mp4.
        Intent intent = new Intent().putExtra("url", server.url() + "/files/a.mp4").putExtra("name", "a.mp4").putExtra("path", out.getPath());
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        // Boolean.TRUE.equals also copes with isCompleted still being null.
        waitFor(() -> Boolean.TRUE.equals(service.isCompleted));
        assertEquals("movie bytes", Files.readString(new File(out, "a.mp4").toPath()));
        // The queue and URL collections are static, so they must be empty again after the download
        // finishes.
        assertTrue(DownloadService.downloadQueue.isEmpty() && DownloadService.downloadUrls.isEmpty());
    }
}
