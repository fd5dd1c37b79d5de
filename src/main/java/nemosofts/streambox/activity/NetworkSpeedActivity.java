/*
 * Measures link speed against the URL stored as speed_test_url. A worker thread times one GET of
 * the whole body, then one request carrying a 1 MiB zero-filled body, and hands both rates to
 * CallbackAdapter.onSpeedResult. The start button is disabled while a run is in flight, and this
 * class re-enables it only when an IOException ends the run.
 */
package nemosofts.streambox.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

import app.snowflakes.CallbackAdapter;
import calls.HttpCall;
import common.AppPreferences;
import nemosofts.streambox.R;
import speedtest.SpeedResult;

public final class NetworkSpeedActivity extends Activity {
    public static float speed;
    public static float lastSpeed;
    public TextView speedText;
    public Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_speed);
        speedText = findViewById(R.id.tv_speed);
        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(v -> measure());
    }

    // One decimal place, in Mbit/s.
    public static float roundSpeed(float mbps) {
        // Scales by ten, rounds half up and scales back: 12.345 becomes 123.45, rounds to 123 and
        // returns 12.3.
        return Math.round(mbps * 10) / 10f;
    }

    // Downloads from and uploads 1 MiB to the speed-test URL setting, in bits per second.
    private void measure() {
        // Empty when sign-in has never stored a URL.
        String url = new AppPreferences(this).prefs.getString("speed_test_url", "");
        CallbackAdapter listener = new CallbackAdapter(this, 0);
        startButton.setEnabled(false);
        speedText.setText(R.string.please_wait);
        new Thread(() -> {
            try {
                long start = System.nanoTime();
                int received = new HttpCall(url).execute(null).body.source().inputStream().readAllBytes().length;
                // Bytes times eight over elapsed seconds: 2,000,000 bytes in 0.5 s gives
                // 32,000,000 bit/s.
                double download = received * 8 / seconds(start);
                byte[] data = new byte[1 << 20];
                start = System.nanoTime();
                // The upload timing also covers reading the whole response body.
                new HttpCall(url).execute(data).body.string();
                listener.onSpeedResult(new SpeedResult(download, data.length * 8 / seconds(start)));
            } catch (IOException e) {
                runOnUiThread(() -> {
                    speedText.setText(e.getMessage());
                    startButton.setEnabled(true);
                });
            }
        }).start();
    }

    private static double seconds(long start) {
        // Clamped to at least one nanosecond, so a zero interval still gives a finite rate.
        return Math.max(System.nanoTime() - start, 1) / 1e9;
    }
}
