/*
 * Starts a PanelServer over a temporary folder holding one demo playlist, with account demo/demo,
 * and prints where to reach it. It then takes SignInActivity through create, start and resume and
 * prints its view tree. Nothing is asserted; the output is the result.
 */
package nemosofts.streambox;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import nemosofts.streambox.activity.SignInActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.PanelServer;

// The README's start: the stand-in panel on loopback and the launcher screen under Robolectric.
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The temporary folder is the server's file root, so demo.m3u is served under
        // /files/demo.m3u.
        File root = Files.createTempDirectory("panel").toFile();
        Files.writeString(new File(root, "demo.m3u").toPath(), "#EXTM3U\n#EXTINF:-1,Demo\nhttp://example.invalid/demo.ts\n");
        PanelServer server = new PanelServer(Map.of("demo", "demo"), root);
        System.out.println("Stand-in panel at " + server.url() + " (account demo/demo, playlist " + server.url() + "/files/demo.m3u)");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        print(activity.getWindow().getDecorView(), "");
        server.stop();
    }

    /**
     * Walks the tree depth first, adding two spaces per level. TextViews, including their
     * subclasses, print class name, text and hint. ViewGroups recurse into their children in index
     * order.
     */
    static void print(View view, String indent) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " [" + text.getText() + "] " + (text.getHint() == null ? "" : "hint: " + text.getHint()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
