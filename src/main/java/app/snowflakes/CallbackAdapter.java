/*
 * Bundles many unrelated callback and bridge interfaces into one class whose behaviour depends on
 * two fields: an int kind fixed at construction and a target object that each method casts to the
 * type it needs. A method therefore works only on an adapter whose target matches it, for example
 * a SignInActivity for onLoginResult, a Random for randomInRange, or a WebView provider factory
 * for createWebView and getStatics; a mismatch fails with ClassCastException when the method is
 * called. Only the one-argument constructor, showDialog and onResume branch on kind. Some flows
 * span methods: showDialog disables a form before a request, and onLoginResult or onPlaylistAdded
 * dismiss the dialog and re-enable the form on failure. Snowflake draws its randomness from
 * randomInRange and from the Random target.
 */
package app.snowflakes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Message;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.U_2;

import api.StatusException;

import appset.AppSetClient;

import boundary.BoundaryCasts;

import buffers.BufferedInput;

import callbacks.ScreenCallback;

import calls.HttpCall;

import com.google.android.gms.internal.ads.B_2;
import com.google.android.gms.internal.ads.Lt;
import com.google.android.gms.internal.ads.lk;
import com.google.android.gms.internal.ads.lp;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.internal.measurement.q0_2;

import common.Node;
import common.ResultValue;
import common.Snapshot;
import common.SnapshotFactory;

import core.ResumeCallback;

import download.ProgressTracker;
import download.SpeedUpdater;

import encoding.ByteEncoding;

import errors.WrappedException;

import events.EventCallback;

import helpers.EditTextHelper;
import helpers.SessionRegistry;

import http.HttpBody;
import http.HttpResponse;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import json.JsonSerializer;
import json.JsonSerializerBuilder;

import listeners.LoginListener;
import listeners.PlaylistListener;

import metadata.Headers;

import models.DownloadItem;
import models.UserItem;

import navigation.Navigator;

import nemosofts.streambox.activity.AddPlaylistActivity;
import nemosofts.streambox.activity.DownloadService;
import nemosofts.streambox.activity.MultipleScreenActivity;
import nemosofts.streambox.activity.NetworkSpeedActivity;
import nemosofts.streambox.activity.SignInActivity;
import nemosofts.streambox.activity.ui.PlaylistActivity;
import nemosofts.streambox.R;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import peers.PeerFactory;

import progress.ProgressStream;

import results.ResultConsumer;

import speedtest.SpeedResult;

import streams.StreamUtils;

import taskutil.TaskHelper;

import tasks.PendingTask;
import tasks.TaskContinuation;

import texthelpers.TextViewHelper;

import tracing.Tracer;

import transport.ClientStream;
import transport.StreamWriter;
import transport.TaskRunnable;

import util.Checks;
import util.Toasts;

import webbridge.Features;
import webbridge.ProviderFactory;
import webbridge.ReplyProxy;

import webmessage.MessageData;

// Shared callback class; `kind` selects what the shared methods do.
public final class CallbackAdapter implements TaskContinuation, ResumeCallback, SnapshotFactory, ResultConsumer, LoginListener, ScreenCallback, PlaylistListener, WebMessageListenerBoundaryInterface, ProviderFactory {
    /**
     * Fixed for the adapter's lifetime; showDialog and onResume branch on it, and the one-argument
     * constructor uses it to decide whether target starts as a Random.
     */
    public final int kind;
    /**
     * Cast by every method to the type that method expects; it is public and mutable, and
     * onPostMessage assigns it after construction on the port adapters it creates.
     */
    public Object target;

    /**
     * Kind 3 leaves target null; every other kind gets a Random seeded with the current time in
     * milliseconds, so two adapters created in the same millisecond produce identical random
     * sequences.
     */
    public CallbackAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                target = null;
                break;

            default:
                target = new Random(System.currentTimeMillis());
                break;
        }
    }

    /**
     * Requires a Node target and wraps that node's parent, not the node itself, in a new Snapshot.
     */
    @Override
    public Object newSnapshot() {
        return new Snapshot(((Node) target).parent);
    }

    /**
     * Kind 17 expects an AddPlaylistActivity target and every other kind a SignInActivity. Inputs
     * are disabled before the dialog appears so the form cannot be resubmitted while the request
     * runs; the matching result callback dismisses the dialog and re-enables the inputs only on
     * failure.
     */
    @Override
    public void showDialog() {
        switch (kind) {
            case 17:
                AddPlaylistActivity activity = (AddPlaylistActivity) target;
                AddPlaylistActivity.setInputsEnabled(activity, false);
                activity.progressDialog.show();
                break;

            default:
                SignInActivity activity2 = (SignInActivity) target;
                SignInActivity.setInputsEnabled(activity2, false);
                activity2.progressDialog.show();
                break;
        }
    }

    @Override
    public String[] getFeatureList() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    /**
     * The factory returns an untyped provider object; BoundaryCasts.cast turns it into the typed
     * boundary interface the caller uses.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryCasts.cast(
                WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webView));
    }

    /**
     * Needs an AtomicReference target; each call overwrites the previous result, so only the last
     * one is kept.
     */
    @Override
    public void setResult(ResultValue result) {
        ((AtomicReference) target).set(result);
    }

    public void refreshFragments() {
        ((androidx.fragment.app.r_2) target).E.M();
    }

    /**
     * The dialog is dismissed first so it never stays on screen, even when the activity is already
     * finishing, in which case nothing else happens. The success flag must be non-null and equal
     * to "1" to save the account; any other value re-enables the form and shows the login-failed
     * string. The type parameter must also be non-null because it is checked for emptiness.
     */
    @Override
    public void onLoginResult(String success, String username, String password, String message, int auth, String expDate, String trialFlag, String offset, String interval, String mode, String name, String type, boolean newUser, String limitWindow, int downloadLimit, String encoding, String port, String tmdbKey, String userKey, String status, int enabled, String portal, String present) {
        SignInActivity activity = (SignInActivity) target;
        activity.progressDialog.dismiss();
        if (!activity.isFinishing()) {
            if (success.equals("1")) {
                try {
                    String rowValue;
                    // Boolean.TRUE.equals treats a null isXui as false, so only an explicit TRUE
                    // takes this branch and records the login type "one_ui"; otherwise it is
                    // "stream".
                    if (Boolean.TRUE.equals(activity.isXui)) {
                        // The saved UserItem takes name, user name, password and URL from the form
                        // inputs, not from the server response; the last argument tags the account
                        // kind.
                        activity.dbHelper.addUser(new UserItem("", activity.nameInput.getText().toString(), activity.userNameInput.getText().toString(), activity.passwordInput.getText().toString(), activity.urlInput.getText().toString(), "xui"));
                        activity.prefs.setLoginDetails(username, password, message, auth, expDate, trialFlag, offset, interval, mode, name, newUser, limitWindow, downloadLimit, encoding, port, tmdbKey, userKey, status, enabled, portal, present);
                        rowValue = "one_ui";
                    } else {
                        activity.dbHelper.addUser(new UserItem("", activity.nameInput.getText().toString(), activity.userNameInput.getText().toString(), activity.passwordInput.getText().toString(), activity.urlInput.getText().toString(), "stream"));
                        activity.prefs.setLoginDetails(username, password, message, auth, expDate, trialFlag, offset, interval, mode, name, newUser, limitWindow, downloadLimit, encoding, port, tmdbKey, userKey, status, enabled, portal, present);
                        rowValue = "stream";
                    }
                    activity.prefs.setLoginType(rowValue);

                    // Live format is 2 when type contains "m3u8", 1 for any other non-empty type
                    // and 0 for an empty one; for example "ts,m3u8" gives 2, "ts" gives 1 and ""
                    // gives 0.
                    if (!type.isEmpty()) {
                        if (type.contains("m3u8")) {
                            activity.prefs.setLiveFormat(2);
                        } else {
                            activity.prefs.setLiveFormat(1);
                        }
                    } else {
                        activity.prefs.setLiveFormat(0);
                    }

                    activity.prefs.setProfileName(activity.nameInput.getText().toString());
                    // The three flags go through the same editor with a separate apply after each
                    // put, so first_open, islogged and autologin are committed in that order.
                    SharedPreferences.Editor ed1 = activity.prefs.editor;
                    ed1.putBoolean("first_open", false);
                    ed1.apply();
                    SharedPreferences.Editor ed2 = activity.prefs.editor;
                    ed2.putBoolean("islogged", true);
                    ed2.apply();
                    SharedPreferences.Editor ed3 = activity.prefs.editor;
                    ed3.putBoolean("autologin", true);
                    ed3.apply();

                    Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any exception while saving is printed and swallowed, so the home screen
                    // below opens even when only part of the login data was stored.
                    e.printStackTrace();
                }
                Navigator.openHome(activity);
            } else {
                // Re-enables the inputs that showDialog disabled so the user can try again.
                SignInActivity.setInputsEnabled(activity, true);
                Toasts.show(activity, activity.getString(R.string.err_login_failed), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onResume() {
        switch (kind) {
            case 9:
                ((U_2) target).a();
                return;

            default:
                return;
        }
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryCasts.cast(
                StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[] { "WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER" };
    }

    /**
     * Mirrors onLoginResult for playlists. Success "1" with an empty list re-enables the form and
     * shows the no-entries error. A non-empty list is serialized to JSON and stored under
     * "json_playlist" before PlaylistActivity opens and this activity finishes. Any other success
     * value re-enables the form and shows the server's message. The success flag and list must be
     * non-null.
     */
    @Override
    public void onPlaylistAdded(String success, String message, ArrayList list) {
        AddPlaylistActivity activity = (AddPlaylistActivity) target;
        activity.progressDialog.dismiss();
        if (!activity.isFinishing()) {
            if (success.equals("1")) {
                if (list.isEmpty()) {
                    AddPlaylistActivity.setInputsEnabled(activity, true);
                    Toasts.show(activity, activity.getString(R.string.err_no_playlist_entries), Toast.LENGTH_SHORT);
                } else {
                    lp helper = activity.jsonHelper;
                    JsonSerializerBuilder builder = new JsonSerializerBuilder();
                    builder.configure();
                    JsonSerializer serializer = builder.build();
                    // The list's runtime class, not a declared generic type, is passed to the
                    // serializer as the type to write.
                    Class<?> cls = list.getClass();
                    StringWriter stringWriter = new StringWriter();
                    try {
                        serializer.write(list, cls, serializer.newWriter(stringWriter));
                    } catch (IOException e) {
                        // The checked IOException is rethrown as an unchecked WrappedException, so
                        // a write failure escapes this callback instead of being swallowed.
                        throw new WrappedException(3, e);
                    }
                    String json = stringWriter.toString();
                    SharedPreferences.Editor ed = (SharedPreferences.Editor) helper.C;
                    ed.putString("json_playlist", json);
                    ed.apply();

                    // A null isEdit is not equal to Boolean.FALSE, so only an explicit FALSE adds
                    // a new account row; otherwise no row is added.
                    if (Boolean.FALSE.equals(activity.isEdit)) {
                        // The name input is used for the name, user name and password fields, and
                        // the row is tagged "playlist".
                        activity.dbHelper.addUser(new UserItem("", activity.nameInput.getText().toString(), activity.nameInput.getText().toString(), activity.nameInput.getText().toString(), activity.urlInput.getText().toString(), "playlist"));
                    }

                    Toast.makeText(activity, "Add successfully.", Toast.LENGTH_SHORT).show();
                    Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();

                    activity.prefs.setLoginType("playlist");
                    activity.prefs.setProfileName(activity.nameInput.getText().toString());

                    // CLEAR_TOP together with finish keeps this form from remaining on the back
                    // stack under the playlist screen.
                    Intent intent = new Intent(activity, PlaylistActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                AddPlaylistActivity.setInputsEnabled(activity, true);
                Toasts.show(activity, message, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Requires an AppSetClient target. Successful and canceled tasks pass through unchanged. A
     * StatusException with code 43001, 43002, 43003 or 17 is retried through the client's
     * fallback; codes 43000 and 15 become failed tasks whose messages speak of an internal error
     * and a timeout respectively; any other failure is returned as is. For example, status 17
     * returns the fallback's requestInfo task.
     */
    @Override
    public Object mapAppSetIdError(PendingTask task) {
        AppSetClient client = (AppSetClient) target;
        if (task.isSuccessful()) {
            return task;
        }
        if (task.canceled) {
            return task;
        }
        Exception exception = task.getException();
        if (exception instanceof StatusException) {
            int errorCode = ((StatusException) exception).status.code;
            if (errorCode == 43001 || errorCode == 43002 || errorCode == 43003 || errorCode == 17) {
                // The fallback field must itself hold an AppSetClient, or the cast fails.
                return ((AppSetClient) client.fallback).requestInfo();
            }
            if (errorCode == 43000) {
                return TaskHelper.failed(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
            }
            if (errorCode == 15) {
                return TaskHelper.failed(new Exception("The operation to get app set ID timed out. Please try again later."));
            }
        }
        return task;
    }

    /**
     * Streams one response into a file for the head of DownloadService's static lists, then
     * advances that queue. The body is wrapped in a ProgressStream reporting to a tracker whose
     * listener is this adapter, buffered and saved to path/name of entry 0. The head is then
     * removed from all five lists. The next download starts on a new thread unless the call was
     * canceled or the queue is empty, in which case the service's handler is messaged and
     * isCompleted is set. The target must be a TaskRunnable whose target is the DownloadService.
     */
    public void onDownloadResponse(HttpCall call, HttpResponse response) {
        HttpBody body = response.body;
        ProgressTracker tracker = new ProgressTracker();
        tracker.listener = this;
        // The tracker's counters start at zero; the body's own content length is handed to the
        // ProgressStream instead.
        tracker.contentLength = 0L;
        tracker.bytesRead = 0L;
        // A missing body throws before any stream is opened, so the queue is not advanced for this
        // response.
        if (body == null) {
            throw new IllegalArgumentException("responseBody == null");
        }
        try {
            BufferedInput source = StreamUtils.buffered(StreamUtils.fromStream(new ProgressStream(body.source().inputStream(), tracker, body.contentLength())));
            DownloadItem item = DownloadService.downloadItems.get(0);
            ((DownloadService) ((TaskRunnable) target).target).fileSaver.save(DownloadService.downloadPaths.get(0) + "/" + DownloadService.downloadNames.get(0), source, item);
        } catch (Exception exception) {
            // A save failure is only logged, and the code below still removes the head entry, so
            // the failed item is dropped rather than retried.
            Log.d("show_data", exception.toString());
        }

        // The five lists are indexed in parallel, so entry 0 is removed from each together to keep
        // them aligned; the other lists must hold at least as many entries as the queue, or a
        // removal throws IndexOutOfBoundsException.
        ArrayList queue = DownloadService.downloadQueue;
        if (!queue.isEmpty()) {
            DownloadService.downloadItems.remove(0);
            DownloadService.downloadNames.remove(0);
            DownloadService.downloadUrls.remove(0);
            DownloadService.downloadPaths.remove(0);
            queue.remove(0);
            // Cancelling the call stops the chain even when entries remain, sending control to the
            // completion branch.
            if (!call.canceled && !queue.isEmpty()) {
                DownloadService downloadService = (DownloadService) ((TaskRunnable) target).target;
                // The new thread is stored in downloadThread and runs a TaskRunnable of kind 13
                // over the service for the next queued item.
                Thread thread = new Thread(new TaskRunnable(downloadService, 13));
                downloadService.downloadThread = thread;
                thread.start();
            } else {
                Message obtainMessage = ((DownloadService) ((TaskRunnable) target).target).handler.obtainMessage();
                // The handler receives what 2 with obj "0", and isCompleted is set to TRUE only
                // after that message has been sent.
                obtainMessage.what = 2;
                obtainMessage.obj = "0";
                ((DownloadService) ((TaskRunnable) target).target).handler.sendMessage(obtainMessage);
                ((DownloadService) ((TaskRunnable) target).target).isCompleted = Boolean.TRUE;
            }
        }
    }

    /**
     * Averages upload and download, scales the average down by 1,000,000 and rounds it into the
     * static speed field; for example upload 20,000,000 and download 40,000,000 give 30,000,000,
     * stored as 30 after rounding. The unscaled average goes to the SpeedUpdater on the UI thread.
     * Called off the UI thread, that updater runs later and sees lastSpeed already equal to speed;
     * called on the UI thread, runOnUiThread runs it at once, before lastSpeed changes.
     */
    public void onSpeedResult(SpeedResult result) {
        double uploadSpeed = result.upload.doubleValue();
        double downloadSpeed = result.download.doubleValue();
        double avgSpeed = (uploadSpeed + downloadSpeed) / 2;

        NetworkSpeedActivity activity = (NetworkSpeedActivity) target;
        // Throws NullPointerException when target is null, before any static field is written.
        activity.getClass();
        NetworkSpeedActivity.speed = NetworkSpeedActivity.roundSpeed((float) (avgSpeed / 1000000.0d));
        activity.runOnUiThread(new SpeedUpdater(this, avgSpeed, 1));
        NetworkSpeedActivity.lastSpeed = NetworkSpeedActivity.speed;
    }

    /**
     * Divides a standard normal draw by 3 and redraws anything outside the open interval (-1, 1),
     * which happens for about 0.27% of draws, so the result always lies strictly between -1 and 1;
     * for example 2.4 gives 0.8 and is kept, 3.3 gives 1.1 and is redrawn. Requires a Random
     * target.
     */
    public double nextClampedGaussian() {
        double gaussian = ((Random) target).nextGaussian() / 3.0;
        return (gaussian > -1 && gaussian < 1) ? gaussian : nextClampedGaussian();
    }

    /**
     * Returns an int in [min, max]. With balanceNormally, |gaussian| below 1 times the span max -
     * min + 1 is truncated, which favours values near min; for min 2, max 8, span 7 and |gaussian|
     * 0.5 this is 3.5, truncated to 3, giving 5. Otherwise nextInt picks uniformly; a max below
     * min makes the span zero or negative, and nextInt then throws IllegalArgumentException.
     */
    public int randomInRange(int min, int max, boolean balanceNormally) {
        return (balanceNormally
                ? (int) (Math.abs(nextClampedGaussian()) * (max - min + 1))
                : ((Random) target).nextInt(max - min + 1))
                + min;
    }

    /**
     * Requires a k0_2 target. A listener already present, compared with equals, is logged and
     * ignored; a new one is wrapped in a j0_2 and stored as a pair with it. The wrapper is then
     * registered through registry.i when that is set and the call succeeds; when i is null or the
     * call throws one of the listed exceptions, the wrapper goes to registry.f instead.
     */
    public void registerListener(EventCallback listener) {
        k0_2 registry = (k0_2) target;
        j0_2 wrapper;
        ArrayList listeners = registry.e;
        // The duplicate check and the add run under the list's own lock, so two registrations that
        // use this lock cannot both add the same listener.
        synchronized (listeners) {
            for (int i = 0; i < registry.e.size(); i++) {
                if (listener.equals(((Pair) registry.e.get(i)).first)) {
                    Log.w(registry.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new j0_2(listener);
            registry.e.add(new Pair(listener, wrapper));
        }
        // Registration through i happens outside the lock, after the pair is already stored.
        if (registry.i != null) {
            try {
                registry.i.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(registry.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        registry.f(new q0_2(registry, wrapper, 2));
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface)
                BoundaryCasts.cast(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        CallbackAdapter[] portAdapters = new CallbackAdapter[ports.length];
        for (int i = 0; i < ports.length; i++) {
            // The two-argument constructor creates no Random and leaves target null; the port is
            // assigned on the next line.
            CallbackAdapter port = new CallbackAdapter(27, false);
            port.target = (WebMessagePortBoundaryInterface)
                    BoundaryCasts.cast(WebMessagePortBoundaryInterface.class, ports[i]);
            portAdapters[i] = port;
        }

        MessageData messageData;
        if (Features.payloadFeature.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface)
                    BoundaryCasts.cast(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = payload.getType();
            if (type != 0) {
                if (type != 1) {
                    messageData = null;
                } else {
                    // A null buffer throws NullPointerException; otherwise the result has accessor
                    // type 1, which the check below rejects with IllegalStateException.
                    byte[] bytes = payload.getAsArrayBuffer();
                    messageData = new MessageData();
                    Objects.requireNonNull(bytes);
                    messageData.data = null;
                    messageData.type = 1;
                }
            } else {
                String str = payload.getAsString();
                messageData = new MessageData(str);
            }
        } else {
            String data = webMessageBoundaryInterface.getData();
            messageData = new MessageData(data);
        }

        if (messageData != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface)
                    BoundaryCasts.cast(JsReplyProxyBoundaryInterface.class, replyProxy);
            ReplyProxy peer = (ReplyProxy) jsReplyProxyBoundaryInterface.getOrCreatePeer(new PeerFactory(jsReplyProxyBoundaryInterface, 1));
            // The target must be an lk; getClass throws NullPointerException if it is null.
            lk service = (lk) target;
            service.getClass();
            int accessorType = messageData.type;
            // Only accessor type 0, a string, passes; every other type throws instead of being
            // processed.
            if (accessorType != 0) {
                String typeName;
                if (accessorType != 1) {
                    typeName = "Unknown";
                } else {
                    typeName = "ArrayBuffer";
                }
                String actualName = "String";
                StringBuilder sb = new StringBuilder("Wrong data accessor type detected. ");
                sb.append(typeName);
                sb.append(" expected, but got ");
                sb.append(actualName);
                throw new IllegalStateException(sb.toString());
            }
            String str2 = (String) messageData.data;
            try {
                JSONObject jSONObject = new JSONObject(str2);
                String method = jSONObject.getString("method");
                // The session id is read before the method is checked, so any message lacking
                // data.adSessionId throws JSONException even for an unknown method. That exception
                // is caught below and handed to B_2.q with a message.
                String sessionId = jSONObject.getJSONObject("data").getString("adSessionId");
                SessionRegistry registry = (SessionRegistry) service.C;
                if (!method.equals("startSession")) {
                    if (method.equals("finishSession")) {
                        Lt lt = registry.sessions.get(sessionId);
                        // A finishSession for an id not in the registry does nothing; a known one
                        // has a called on it and is then removed from the map.
                        if (lt != null) {
                            lt.a();
                            registry.sessions.remove(sessionId);
                            return;
                        }
                        return;
                    }
                    return;
                }
                SessionRegistry.startSession(registry, sessionId);
            } catch (JSONException e) {
                B_2.q("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    /**
     * Builds the path "/" plus the method name; a non-null payload switches the stream to useGet
     * and appends "?" plus its Base64 form. For example, a method named Echo with no payload gives
     * "/Echo". The headers are written under the state's lock. Requires a ClientStream target.
     */
    public void loadUrl(Headers headers, byte[] payload) {
        Tracer.beginTask();
        try {
            String path = "/" + ((ClientStream) target).method.name;
            if (payload != null) {
                ((ClientStream) target).useGet = true;
                path = path + "?" + ByteEncoding.base64.encode(payload);
            }

            // Holding the state lock serializes this header write with other code that locks the
            // same state.
            synchronized (((ClientStream) target).state.lock) {
                StreamWriter.writeHeaders(((ClientStream) target).state, headers, path);
            }
        } catch (Throwable th) {
            // If touching Tracer.instance fails, that throwable is attached as suppressed to the
            // original one, which is always rethrown.
            try {
                Tracer.instance.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        Tracer.instance.getClass();
    }

    /**
     * Needs a MultipleScreenActivity target and forwards the index unchanged.
     */
    @Override
    public void selectScreen(int index) {
        ((MultipleScreenActivity) target).openScreen(index);
    }

    /**
     * The boolean is ignored; unlike the one-argument constructor this leaves target null, so no
     * Random is created.
     */
    public CallbackAdapter(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Uses kind 6 and throws when the session's token is null; on API 29 (Q) and later target
     * becomes a g, on earlier versions an f_2, each built from the context and token.
     */
    public CallbackAdapter(Context context, android.support.v4.media.session.q_2 session) {
        this.kind = 6;
        MediaSessionCompat.Token token = session.a.c;
        if (token == null) {
            throw new IllegalArgumentException("sessionToken must not be null");
        }
        this.target = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new android.support.v4.media.session.g(context, token)
                : new android.support.v4.media.session.f_2(context, token);
    }

    /**
     * Uses kind 11; a null EditText is rejected by Checks.notNull with the given message before
     * the helper is built.
     */
    public CallbackAdapter(EditText editText) {
        this.kind = 11;
        Checks.notNull(editText, "editText cannot be null");
        this.target = new EditTextHelper(editText);
    }

    /**
     * Uses kind 12 and follows the EditText constructor, wrapping a TextView in a TextViewHelper
     * instead.
     */
    public CallbackAdapter(TextView textView) {
        this.kind = 12;
        Checks.notNull(textView, "textView cannot be null");
        this.target = new TextViewHelper(textView);
    }

    /**
     * Takes any kind with a caller-supplied target and creates no Random, so only methods matching
     * that target's type can be called.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
