/*
 * Shows the stored profile_name, or an empty string when none is saved, and starts the
 * multiple-screen or network-speed activity from its two buttons; the name is read once, when the
 * screen is created.
 */
package nemosofts.streambox.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import common.AppPreferences;
import nemosofts.streambox.R;

// The home screen that sign-in opens.
public final class HomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        TextView profile = findViewById(R.id.tv_profile);
        profile.setText(new AppPreferences(this).prefs.getString("profile_name", ""));
        findViewById(R.id.btn_multiple).setOnClickListener(v -> startActivity(new Intent(this, MultipleScreenActivity.class)));
        findViewById(R.id.btn_speed).setOnClickListener(v -> startActivity(new Intent(this, NetworkSpeedActivity.class)));
    }
}
