/*
 * Robolectric tests that wrap many kinds of target in TaggedHolder and check each effect they can
 * observe: entries recorded in got, fields changed on the target, main-looper messages, log
 * entries and return values. Work posted to the main looper reaches got only after
 * shadowOf(...).idle(). That is why several tests first assert an empty or partial got.
 */
package app.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsBridge;
import android.content.Context;
import android.os.*;
import android.util.*;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import androidx.media3.decoder.ffmpeg.c_2;
import audio.*;
import binding.BindingPair;
import com.google.android.gms.internal.ads.*;
import com.google.android.material.behavior.SwipeDismissBehavior;
import components.*;
import devicekeystore.DeviceKeyStoreProvider;
import flags.FlagRegistry;
import hls.*;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.*;
import java.util.*;
import manifest.SegmentUri;
import measurement.EventSource;
import media.MediaTrackGroup;
import modules.AppModule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import overlay.*;
import provider.InstanceProvider;
import renderer.WakeupListener;
import selection.TrackSelectorBase;
import session.*;
import settings.SettingsStore;
import source.*;
import stream.EventEmitter;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {
  final List<Object> got = new ArrayList<>();
  final Context ctx = RuntimeEnvironment.getApplication();

  /**
   * Dynamic proxy that records each AudioEventListener call as the method name plus its arguments,
   * leaving the arguments out when the first one is a TrackConfig.
   */
  AudioEventListener ear() {
    return (AudioEventListener)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AudioEventListener.class},
        (p, m, a) -> got.add(m.getName() + (a[0] instanceof TrackConfig ? "" : Arrays.toString(a))));
  }

  @Test
  public void audioSinkEvents() {
    CodecAudioRenderer r = new CodecAudioRenderer();
    vH d = r.eventDispatcher;
    d.C = new Handler(Looper.getMainLooper());
    d.listener = ear();
    r.wakeupListener = new WakeupListener();
    r.wakeupListener.player.handler = d.C;
    TrackSelectorBase t = new TrackSelectorBase();
    t.invalidationListener = () -> got.add("invalidated");
    r.capabilitiesListener = t;
    TaggedHolder h = new TaggedHolder(r, 0);
    h.notifyIdle();
    h.setEnded();
    h.markReady();
    h.markPrepared();
    h.releaseSession();
    h.postEnabled(true);
    h.postProgress(5, 6L, 7L);
    h.postFormatChanged(new TrackConfig());
    h.postRendererEvent(new TrackConfig());
    h.postAudioSinkError(new Exception("x"));
    // Before the looper runs, the renderer must already show message 2 pending on d.C,
    // sleepRequested, ready and prepared.
    assertTrue(d.C.hasMessages(2) && r.wakeupListener.player.sleepRequested && r.ready && r.prepared);
    shadowOf(Looper.getMainLooper()).idle();
    // After idling, the events must follow the call order. The two TrackConfig calls appear by
    // name only, and postProgress(5, 6L, 7L) arrives as onUnderrun[5, 6, 7].
    assertEquals("[invalidated, onSkipSilenceEnabledChanged[true], onUnderrun[5, 6, 7], onAudioTrackInitialized, onAudioTrackReleased, onAudioSinkError[java.lang.Exception: x]]", got.toString());
  }

  @Test
  public void postPositionNeedsHandler() {
    c_2 r = new c_2();
    r.S.listener = ear();
    TaggedHolder h = new TaggedHolder(r, 15);
    // With no handler on r.S, the position is dropped instead of queued, and the sink error goes
    // to the DecoderAudioRenderer log instead of the listener.
    h.postPosition(1L);
    h.postAudioSinkError(new Exception("x"));
    r.S.C = new Handler(Looper.getMainLooper());
    h.postPosition(42L);
    assertTrue(got.isEmpty());
    shadowOf(Looper.getMainLooper()).idle();
    // After idling, got holds only 42, which shows the earlier 1 was never delivered.
    assertEquals("[onPositionAdvancing[42]]", got.toString());
    assertEquals("Audio sink error", ShadowLog.getLogsForTag("DecoderAudioRenderer").get(0).msg);
  }

  @Test
  public void onSuccessAndOnFailureBranches() {
    ResumptionRequest q = new ResumptionRequest(), a = new ResumptionRequest(), b = new ResumptionRequest();
    ResumptionItems items = new ResumptionItems();
    new TaggedHolder(q, 0).onSuccess(items);
    assertSame(items, q.target.getNow(null));
    new TaggedHolder(a, 0).onFailure(new UnsupportedOperationException());
    new TaggedHolder(b, 0).onFailure(new RuntimeException());
    // Both failures complete their futures; the log must show WARN for
    // UnsupportedOperationException, then ERROR for RuntimeException.
    assertTrue(a.target.isDone() && b.target.isDone());
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MSImplBase");
    assertEquals(Log.WARN + " " + Log.ERROR, logs.get(0).type + " " + logs.get(1).type);
  }

  /**
   * Each new group is also appended to got, so got starts with the groups in creation order.
   */
  StreamWrapper wrapper(int n) {
    StreamWrapper w = new StreamWrapper();
    w.prepared = true;
    MediaTrackGroup[] g = new MediaTrackGroup[n];
    for (int i = 0; i < n; i++) got.add(g[i] = new MediaTrackGroup());
    w.trackGroups = new TrackGroupList(g);
    return w;
  }

  @Test
  public void mergeTracks() {
    HlsPeriod p = new HlsPeriod();
    p.wrappers = new StreamWrapper[] {wrapper(2), wrapper(3)};
    p.pendingPrepareCount = 2;
    p.callback = new HlsPeriod.Callback() {
      public void onPrepared(HlsPeriod period) { got.add(period); }
      public void onContinueLoadingRequested(LoadableSource s) { got.add(s); }
    };
    TaggedHolder h = new TaggedHolder(p, 0);
    h.mergeTracks();
    // With pendingPrepareCount 2, the first call must leave trackGroups unset; only the second
    // call merges.
    assertNull(p.trackGroups);
    h.mergeTracks();
    h.onContinueLoadingRequested(p.wrappers[0]);
    // got holds the 2 + 3 groups at indexes 0 to 4, then the period from onPrepared at 5 and again
    // at 6. A wrapper's continue-loading request must reach the callback as the period, not as the
    // wrapper.
    assertEquals(Arrays.asList(p, p), got.subList(5, 7));
    assertEquals(5, p.trackGroups.length);
    for (int i = 0; i < 5; i++) assertSame(got.get(i), p.trackGroups.get(i));
  }

  @Test
  public void singleSegment() {
    SegmentUri u = new SegmentUri();
    TaggedHolder h = new TaggedHolder(u, 0);
    // For a single segment: first number 0, count 1, 1 available, segment number 0, start time 0,
    // first available 0, and a duration equal to the 9 passed in.
    assertEquals("0 1 1 0 0 0 9", h.getFirstSegmentNum() + " " + h.getSegmentCount(5) + " " + h.getAvailableSegmentCount(5, 9) + " " + h.getSegmentNum(5, 9) + " " + h.getTimeUs(5) + " " + h.getFirstAvailableSegmentNum(5, 9) + " " + h.getDurationUs(5, 9));
    assertEquals(Long.MIN_VALUE + 1, h.getNextSegmentAvailableTimeUs(5, 9));
    assertTrue(h.isExplicit() && h.getSegmentUrl(1) == u);
  }

  @Test
  public void overlayCodes() {
    OverlayState s = new OverlayState();
    s.listener = (e, params) -> got.add(e + params);
    TaggedHolder h = new TaggedHolder(s, 0);
    for (int code : new int[] {8152, 8153, 8155, 8154, 8161}) h.handleOverlayEvent(new hv(code, code == 8152 ? "r1" : ""));
    // The five codes must yield four events in this order; 8161 comes back as error=8161.
    assertEquals("[onLMDOverlayOpened{}, onLMDOverlayClicked{}, onLMDOverlayClose{}, onLMDOverlayFailedToOpen{error=8161}]", got.toString());
    FlagRegistry.instance.reader.values.put(c7_2.za, true);
    // With c7_2.za set, 8154 with r2 must leave requestId at r1; clearing the shared registry
    // afterwards keeps the flag from leaking into other tests.
    h.handleOverlayEvent(new hv(8154, "r2"));
    FlagRegistry.instance.reader.values.clear();
    assertEquals("r1", s.requestId);
    s.active = true;
    h.handleOverlayEvent(new hv(8157, "r3"));
    // 8157 on an active state must clear requestId and active without emitting, so got still has
    // four entries.
    assertTrue(s.requestId == null && !s.active && got.size() == 4);
    OverlayController c = new OverlayController();
    // Without a skipListener, onLoadFailed must simply return; once one is set, the same call runs
    // it.
    new TaggedHolder(c, 0).onLoadFailed("u", 3, "m", false);
    c.skipListener = () -> got.add("skip");
    new TaggedHolder(c, 0).onLoadFailed("u", 3, "m", false);
    assertEquals("skip", got.get(4));
  }

  @Test
  public void components() {
    // The module encodes each request as kind followed by the number of parts, so 43 means kind 4
    // with three parts.
    AppModule module = (kind, parts) -> kind + "" + parts.length;
    MainComponent c = (MainComponent)new TaggedHolder(new TaggedHolder(module, 0).createComponents(), 0).get();
    // Concatenation makes a new string on every call, so distinct results show that third asks the
    // module on each get instead of caching.
    assertNotSame(c.third.get(), c.third.get());
    // first, second and third pass no parts (kinds 0, 2, 1); fourth, fifth, sixth and the
    // InstanceProvider seventh pass three (kinds 4, 5, 2, 3).
    assertEquals("00 20 10 43 53 23 33", c.first.get() + " " + c.second.get() + " " + c.third.get() + " " + c.fourth.get() + " " + c.fifth.get() + " " + c.sixth.get() + " " + ((InstanceProvider)c.seventh).get());
    BindingPair pair = new BindingPair();
    pair.settings = new SettingsStore();
    pair.module = module;
    SettingsComponent s = (SettingsComponent)new TaggedHolder(pair, 26).get();
    assertTrue(s.settings == pair.settings && s.module == module);
  }

  /**
   * Lays out a 100-pixel-wide view and requires perform to succeed and leave alpha at 0; the new
   * left edge is returned.
   */
  int swipe(int direction, int layoutDirection) {
    SwipeDismissBehavior b = new SwipeDismissBehavior();
    b.d = direction;
    View v = new View(ctx) {
      public int getLayoutDirection() { return layoutDirection; }
    };
    v.layout(0, 0, 100, 10);
    assertTrue(new TaggedHolder(b, 0).perform(v) && v.getAlpha() == 0f);
    return v.getLeft();
  }

  @Test
  public void swipeDirections() {
    // b.d of 0 or 1 under layout direction 0 or 1 must give left edges 100, -100, -100, 100, so
    // flipping either value flips the side.
    assertEquals("100 -100 -100 100", swipe(0, 0) + " " + swipe(1, 0) + " " + swipe(0, 1) + " " + swipe(1, 1));
    // When r returns false, perform must return false without touching the view, which is null
    // here.
    assertFalse(new TaggedHolder(new SwipeDismissBehavior() {
      public boolean r(View child) { return false; }
    }, 0).perform(null));
  }

  @Test
  public void reward() {
    ld l = new ld();
    s3_2 item = new s3_2();
    new TaggedHolder(l, 0).onRewardEarned(item);
    assertSame(item, l.a);
  }

  String params(int n) throws Exception {
    StringWriter out = new StringWriter();
    JsonWriter w = new JsonWriter(out).beginObject();
    new TaggedHolder(new byte[n], 0).writeParams(w);
    w.endObject().close();
    return out.toString();
  }

  @Test
  public void bodyOrDigest() throws Exception {
    String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Base64.encodeToString(new byte[10000], 0).getBytes())));
    // At 10000 bytes the body is replaced by bodydigest: the MD5 of its Base64 text (flag 0),
    // zero-padded to 32 hex digits, next to bodylength.
    assertEquals("{\"params\":{\"bodydigest\":\"" + md5 + "\",\"bodylength\":10000}}", params(10000));
    String small = params(9999);
    // At 9999 bytes the Base64 text itself is kept as body; it ends in an escaped newline because
    // flag 0 wraps lines and appends one.
    assertTrue(small.startsWith("{\"params\":{\"body\":\"AAAA") && small.endsWith("AAAA\\n\",\"bodylength\":9999}}"));
  }

  @Test
  public void subscribe() {
    AnalyticsBridge b = new AnalyticsBridge();
    b.connector = new EventSource();
    EventEmitter e = new EventEmitter() {};
    new TaggedHolder(b, 0).subscribe(e);
    TaggedHolder reg = (TaggedHolder)b.connector.listeners.get(0);
    // subscribe must register a kind-20 TaggedHolder wrapping the emitter, and running
    // b.subscription must remove it again.
    assertTrue(reg.kind == 20 && reg.value == e);
    b.subscription.run();
    assertTrue(b.connector.listeners.isEmpty());
  }

  @Test
  public void progressGoneEitherWay() {
    ProgressBar p = new ProgressBar(ctx);
    new TaggedHolder(p, 0).onImageLoaded();
    assertEquals(View.GONE, p.getVisibility());
    p.setVisibility(View.VISIBLE);
    new TaggedHolder(p, 0).onImageFailed(new Exception());
    // A loaded image and a failed image must both leave the bar GONE, even after it was made
    // visible in between.
    assertEquals(View.GONE, p.getVisibility());
  }

  @Test
  public void aesStrings() {
    Security.addProvider(new DeviceKeyStoreProvider());
    TaggedHolder h = new TaggedHolder(ctx);
    String sealed = h.encryptString("text");
    assertNotEquals("text", sealed);
    // A second TaggedHolder on the same context must decrypt the first one's output. Garbage input
    // must decrypt to null, and a null context must make encryption return null.
    assertEquals("text", new TaggedHolder(ctx).decryptString(sealed));
    assertNull(h.decryptString("wrong"));
    assertNull(new TaggedHolder(null, 14).encryptString("text"));
  }
}
