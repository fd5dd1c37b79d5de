/*
 * Reads the playlist saved as JSON under json_playlist, parses it with Gson into PlaylistItem
 * entries and shows only their names in a one-line-per-item list.
 */
package nemosofts.streambox.activity.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;

import java.util.ArrayList;

import common.AppPreferences;
import models.PlaylistItem;
import nemosofts.streambox.R;

// Lists the entries of the saved playlist.
public final class PlaylistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        // With the "[]" default, a playlist that was never saved shows as an empty list instead of
        // failing to parse.
        String json = new AppPreferences(this).prefs.getString("json_playlist", "[]");
        ArrayList<String> names = new ArrayList<>();
        // Gson fills the array in stored order, so the list keeps the saved order.
        for (PlaylistItem item : new Gson().fromJson(json, PlaylistItem[].class)) {
            names.add(item.name);
        }
        ListView list = findViewById(R.id.lv_playlist);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
