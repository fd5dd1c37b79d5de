/*
 * Collects a name, user name, password and panel URL, then signs in with one GET to the panel's
 * /login path on a worker thread. The JSON answer, or an empty object when the call or the parsing
 * fails, is spread into named fields and passed to CallbackAdapter.onLoginResult on the UI thread.
 * The speed-test URL is derived from the same panel URL and stored before the request is made.
 */
package nemosofts.streambox.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.snowflakes.CallbackAdapter;
import calls.HttpCall;
import common.AppPreferences;
import helpers.DBHelper;
import nemosofts.streambox.R;

public final class SignInActivity extends Activity {
    public ProgressDialog progressDialog;
    public Boolean isXui;
    public DBHelper dbHelper;
    public AppPreferences prefs;
    public EditText nameInput;
    public EditText userNameInput;
    public EditText passwordInput;
    public EditText urlInput;
    public Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Read once at creation; false when the launching intent lacks the extra.
        isXui = getIntent().getBooleanExtra("is_xui", false);
        prefs = new AppPreferences(this);
        dbHelper = new DBHelper(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        // Non-cancelable, so a back press cannot dismiss it while it is showing.
        progressDialog.setCancelable(false);
        nameInput = findViewById(R.id.et_name);
        userNameInput = findViewById(R.id.et_username);
        passwordInput = findViewById(R.id.et_password);
        urlInput = findViewById(R.id.et_url);
        loginButton = findViewById(R.id.btn_login);
        loginButton.setOnClickListener(v -> login());
        findViewById(R.id.btn_add_playlist).setOnClickListener(v -> startActivity(new Intent(this, AddPlaylistActivity.class)));
    }

    /**
     * Static over a given activity; it toggles the four fields and the login button together, so
     * the form is locked or unlocked as one.
     */
    public static void setInputsEnabled(SignInActivity activity, boolean enabled) {
        activity.nameInput.setEnabled(enabled);
        activity.userNameInput.setEnabled(enabled);
        activity.passwordInput.setEnabled(enabled);
        activity.urlInput.setEnabled(enabled);
        activity.loginButton.setEnabled(enabled);
    }

    private void login() {
        CallbackAdapter listener = new CallbackAdapter(this, 0);
        listener.showDialog();
        // The speed test measures against the panel that is signed in to.
        prefs.editor.putString("speed_test_url", urlInput.getText() + "/speed").apply();
        // Only the credentials are URL-encoded, so a password such as a&b=c is sent as a%26b%3Dc
        // and cannot split the query; the base URL is used exactly as typed.
        String url = urlInput.getText() + "/login?username=" + URLEncoder.encode(userNameInput.getText().toString(), StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(passwordInput.getText().toString(), StandardCharsets.UTF_8);
        new Thread(() -> {
            JSONObject answer;
            try {
                answer = new JSONObject(new HttpCall(url).execute(null).body.string());
            } catch (Exception e) {
                // An unreachable server or a bad answer is a failed sign-in.
                answer = new JSONObject();
            }
            // Effectively final copy, so the UI-thread lambda can capture the answer.
            JSONObject a = answer;
            // Missing keys fall back to the opt defaults: "0" for success, empty strings, 0 for
            // ints and false for new_user. A failed call therefore arrives as success "0" with
            // every other field empty.
            runOnUiThread(() -> listener.onLoginResult(a.optString("success", "0"), a.optString("username"), a.optString("password"), a.optString("message"), a.optInt("auth"), a.optString("exp_date"), a.optString("is_trial"), a.optString("created_at"), a.optString("max_connections"), a.optString("allowed_output_formats"), a.optString("name"), a.optString("type"), a.optBoolean("new_user"), a.optString("time_window"), a.optInt("download_limit"), a.optString("encoding"), a.optString("port"), a.optString("tmdb_key"), a.optString("user_key"), a.optString("status"), a.optInt("enabled"), a.optString("portal"), a.optString("present")));
        }).start();
    }
}
