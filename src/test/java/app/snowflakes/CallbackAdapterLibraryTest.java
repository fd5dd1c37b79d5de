/*
 * Exercises CallbackAdapter, built around one target object, against small Android, WebView and
 * SDK classes on the test classpath. WebView calls are faked with dynamic-proxy handlers from h.
 * Messages go through onPostMessage into an lk service that shares the SessionRegistry reg, so
 * tests can read the sessions it keeps. Other tests feed app-set-id failures through
 * mapAppSetIdError and drive listener registration, request header lines, snapshots, result
 * delivery and the helper constructors that pick a media controller by SDK level.
 * Features.supported and Build.VERSION.SDK_INT are static, so the tests that change them clear or
 * reset them at the end.
 */
package app.snowflakes;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.*;
import android.support.v4.media.session.*;
import android.widget.*;
import androidx.fragment.app.*;
import api.StatusException;
import appset.AppSetClient;
import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.measurement.*;
import common.*;
import helpers.SessionRegistry;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import tasks.PendingTask;
import taskutil.TaskHelper;
import transport.ClientStream;
import webbridge.Features;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterLibraryTest {
  // WebView-side object: answers method names with the given values.
  static InvocationHandler h(Object... kv) {
    // "getOrCreatePeer" is answered by calling the Callable passed as its first argument, so the
    // adapter gets back the object it builds itself. Any other method name is looked up in kv as
    // alternating name/value pairs, where the first match wins and unknown names give null. For
    // example, h("getType", 0) answers getType with 0 and getData with null.
    return (p, m, a) -> {
      if (m.getName().equals("getOrCreatePeer")) return ((Callable<?>) a[0]).call();
      for (int i = 0; i < kv.length; i += 2) if (kv[i].equals(m.getName())) return kv[i + 1];
      return null;
    };
  }

  static CallbackAdapter ca(Object target) {
    return new CallbackAdapter(target, 0);
  }

  static String js(String method) {
    // The JSON uses single quotes and always carries session id "s", the key the tests later read
    // from reg.sessions.
    return "{'method':'" + method + "','data':{'adSessionId':'s'}}";
  }

  SessionRegistry reg = new SessionRegistry();

  void post(Object... kv) {
    // A fresh adapter over an lk built on the shared reg handles each post, so sessions persist
    // between posts only through reg.
    ca(new lk(reg)).onPostMessage(null, h(kv), null, true, h());
  }

  void post(int type, String s) {
    // A message with no ports whose payload reports the given type and string, plus a one-byte
    // array buffer for when the type asks for one.
    post("getPorts", new InvocationHandler[0], "getMessagePayload", h("getType", type, "getAsString", s, "getAsArrayBuffer", new byte[1]));
  }

  @Test public void startThenFinishSession() {
    // Starting with one port stores session "s". Finishing with no ports must call a() on that
    // same Lt, setting finished, and also empty the registry.
    post("getPorts", new InvocationHandler[] {h()}, "getData", js("startSession"));
    Lt session = reg.sessions.get("s");
    post("getPorts", new InvocationHandler[0], "getData", js("finishSession"));
    assertTrue(session.finished && reg.sessions.isEmpty());
  }

  @Test public void payloadTypes() {
    // The array-buffer feature is added before the payload posts and cleared at the end, because
    // Features.supported is static and would leak into other tests.
    Features.supported.add("WEB_MESSAGE_ARRAY_BUFFER");
    // Worked cases: type 2 carrying the start text creates no session, and type 0 reads it as a
    // string and starts "s". Type 1 with a null string throws IllegalStateException. A type-0 "{}"
    // with no method is logged with its throwable under the tag "Ads", the tag B_2.q writes to.
    post(2, js("startSession"));
    assertTrue(reg.sessions.isEmpty());
    post(0, js("startSession"));
    assertNotNull(reg.sessions.get("s"));
    assertThrows(IllegalStateException.class, () -> post(1, null));
    post(0, "{}");
    assertNotNull(ShadowLog.getLogsForTag("Ads").get(0).throwable);
    Features.supported.clear();
  }

  @Test public void providerFactory() {
    InvocationHandler view = h(), statics = h();
    // BoundaryCasts.cast turns the handler into a WebViewProviderFactoryBoundaryInterface proxy.
    // The adapter's webview and statics results must be proxies whose handlers are the very
    // objects the factory answered with.
    CallbackAdapter a = new CallbackAdapter(boundary.BoundaryCasts.cast(WebViewProviderFactoryBoundaryInterface.class,
        h("getSupportedFeatures", new String[] {"F"}, "createWebView", view, "getStatics", statics)), 0);
    assertEquals("F", a.getFeatureList()[0]);
    assertSame(view, Proxy.getInvocationHandler(a.createWebView(null)));
    assertSame(statics, Proxy.getInvocationHandler(a.getStatics()));
  }

  /**
   * The adapter is always built over client, whose fallback client supplies the id when the first
   * one reports 43001.
   */
  AppSetClient client = new AppSetClient();
  { client.fallback = new AppSetClient(); }

  PendingTask map(PendingTask t) {
    return (PendingTask) ca(client).mapAppSetIdError(t);
  }

  PendingTask map(int code) {
    return map(TaskHelper.failed(new StatusException(code)));
  }

  @Test public void retryAnsweredByFallback() {
    // A failed task with status 43001 comes back holding exactly the fallback client's id.
    Object id = map(43001).result;
    assertNotNull(id);
    assertSame(client.fallback.id, id);
  }

  @Test public void appSetIdErrorCodes() {
    // Codes 43002, 43003 and 17 yield a result, while 43000 and 15 become errors whose messages
    // contain "internal error" and "timed out". The loop after this expects the very same task
    // back for four inputs: a successful task, a canceled failure with 17, a failure with code 8,
    // and a failure that is not a StatusException.
    for (int code : new int[] {43002, 43003, 17}) assertNotNull(map(code).result);
    assertTrue(map(43000).error.getMessage().contains("internal error"));
    assertTrue(map(15).error.getMessage().contains("timed out"));
    PendingTask canceled = TaskHelper.failed(new StatusException(17));
    canceled.canceled = true;
    for (PendingTask t : new PendingTask[] {new PendingTask(1, null), canceled, map(8), TaskHelper.failed(new Exception())})
      assertSame(t, map(t));
  }

  @Test public void duplicateIgnoredFallbackDelivers() {
    ArrayList<Runnable> queued = new ArrayList<>();
    ArrayList<j0_2> got = new ArrayList<>();
    // Using queued::add as the executor means k0_2.f only collects work, so nothing reaches the
    // service until the test runs the queue.
    k0_2 sdk = new k0_2("FA", queued::add);
    sdk.i = w -> { throw new RemoteException(); };
    events.EventCallback l = new events.EventCallback() {};
    ca(sdk).registerListener(l);
    ca(sdk).registerListener(l);
    // The service is replaced only after both registrations, so the recorded wrapper must come
    // from the queued work run next.
    sdk.i = got::add;
    queued.forEach(Runnable::run);
    assertSame(l, got.get(0).a);
    // The product is 1 only when both sizes are 1: the second registration of the same l adds no
    // pair and queues no second call.
    assertEquals(1, got.size() * sdk.e.size());
  }

  @Test public void loadUrlUnderLock() {
    // The path is the method name Ping followed by the Base64 form of the bytes 0, 1, 2, which is
    // AAEC. The pseudo-headers come before the caller's te header.
    ClientStream s = new ClientStream("Ping");
    metadata.Headers h = new metadata.Headers();
    h.values.put("te", "x");
    ca(s).loadUrl(h, new byte[] {0, 1, 2});
    assertEquals(List.of(":method: GET", ":path: /Ping?AAEC", "te: x"), s.state.lines);
  }

  @Test public void smallCallbacks() {
    Node n = new Node();
    n.parent = new Node();
    // newSnapshot on a node yields a Snapshot of its parent, not of the node itself.
    assertSame(n.parent, ((Snapshot) ca(n).newSnapshot()).node);
    AtomicReference<Object> ref = new AtomicReference<>();
    ca(ref).setResult(new ResultValue(1));
    assertEquals(1, ((ResultValue) ref.get()).value);
    int[] runs = {0};
    // refreshFragments runs the activity's pending work once (+1). Of the two onResume calls,
    // built with 9 and 8, exactly one reaches the fragment's action (+10), so runs ends at 11.
    r_2 activity = new r_2();
    activity.E.pending.add(() -> runs[0]++);
    ca(activity).refreshFragments();
    U_2 fragment = new U_2(() -> runs[0] += 10);
    new CallbackAdapter(fragment, 9).onResume();
    new CallbackAdapter(fragment, 8).onResume();
    assertEquals(11, runs[0]);
  }

  @Test public void helperConstructors() {
    Context c = RuntimeEnvironment.getApplication();
    q_2 s = new q_2();
    // Without a session token the constructor throws IllegalArgumentException. Once a.c holds a
    // token it builds g at the runner's SDK level and f_2 at SDK 28. SDK_INT is then set to 35 for
    // the TextView checks.
    assertThrows(IllegalArgumentException.class, () -> new CallbackAdapter(c, s));
    s.a.c = new MediaSessionCompat.Token();
    assertEquals(g.class, new CallbackAdapter(c, s).target.getClass());
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
    assertEquals(f_2.class, new CallbackAdapter(c, s).target.getClass());
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    assertNotNull(new CallbackAdapter(new TextView(c)).target);
    assertThrows(NullPointerException.class, () -> new CallbackAdapter((EditText) null));
    assertThrows(NullPointerException.class, () -> new CallbackAdapter((TextView) null));
  }
}
