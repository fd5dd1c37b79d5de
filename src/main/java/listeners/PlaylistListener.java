/*
 * Gets a dialog request and a playlist result with a success code, message and list.
 */
package listeners;

import java.util.ArrayList;

public interface PlaylistListener {
    void showDialog();

    void onPlaylistAdded(String success, String message, ArrayList list);
}
