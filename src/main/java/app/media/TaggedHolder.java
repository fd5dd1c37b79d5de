/*
 * Gathers many unrelated callbacks into one class: the int kind picks a branch, and the value
 * field holds the object each callback acts on, cast to the type that callback expects. Callers
 * either pass the target in with the (value, kind) constructor, let the one-int constructor seed
 * value with a fresh container, or let the Context constructor load or create an AES secret key.
 * The audio renderer callbacks treat kind 15 as one renderer type and every other kind as a
 * CodecAudioRenderer, and they forward events by posting them to the event dispatcher's Handler.
 * Each method assumes value has the right runtime type for it, and a mismatch fails with
 * ClassCastException.
 */
package app.media;

import accessibility.ViewCommand;

import analytics.AnalyticsBridge;

import android.content.Context;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.media3.decoder.ffmpeg.c_2;

import audio.CodecAudioRenderer;
import audio.PositionEvent;
import audio.SinkErrorEvent;
import audio.TrackConfig;
import audio.TrackConfigEvent;

import binding.BindingPair;

import com.google.android.gms.internal.ads.He;
import com.google.android.gms.internal.ads.Z6_2;
import com.google.android.gms.internal.ads.c7_2;
import com.google.android.gms.internal.ads.hv;
import com.google.android.gms.internal.ads.ld;
import com.google.android.gms.internal.ads.r3_2;
import com.google.android.gms.internal.ads.s3_2;
import com.google.android.gms.internal.ads.se;
import com.google.android.gms.internal.ads.vH;
import com.google.android.material.behavior.SwipeDismissBehavior;

import components.MainComponent;
import components.PartRegistry;
import components.PartStore;
import components.SettingsComponent;

import concurrent.FutureListener;

import container.ComponentSlots;

import crypto.AesCipher;
import crypto.KeyStoreHelper;
import crypto.Platform;

import dash.SegmentIndex;

import dispatch.SkipSilenceEvent;

import errors.ErrorReporter;

import events.UnderrunEvent;

import factories.SlotFactory;

import flags.FlagRegistry;

import futures.FutureResults;

import hls.HlsOptions;
import hls.HlsPeriod;
import hls.StreamWrapper;

import images.ImageLoadCallback;

import inject.Providers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import logging.DebugLog;

import manifest.SegmentUri;

import measurement.EventSource;

import media.MediaTrackGroup;

import modules.AppModule;
import modules.ModuleProvider;

import overlay.OverlayController;
import overlay.OverlayState;

import parts.ComponentPart;

import playback.PlaybackListener;

import provider.InstanceProvider;

import provision.InstanceFactory;

import renderer.CapabilitiesListener;
import renderer.RendererBase;
import renderer.WakeupListener;

import reporting.Hashing;
import reporting.JsonParamsWriter;

import selection.TrackSelectorBase;

import session.ResumptionItems;
import session.ResumptionRequest;

import settings.SettingsStore;

import source.ContinueLoadingCallback;
import source.LoadableSource;
import source.TrackGroupList;

import stream.EventEmitter;

import subscription.Subscriber;

import util.Logger;
import util.SessionUtil;

/**
 * Multi-purpose callback holder: {@link #kind} selects the behaviour and {@link #value} holds the object it acts on.
 */
public final class TaggedHolder implements ViewCommand, ImageLoadCallback, He, PlaybackListener, r3_2, JsonParamsWriter, SegmentIndex, Subscriber, ContinueLoadingCallback, InstanceFactory, FutureListener {
   /**
    * Set once at construction and never changed. Methods with a switch branch on it, and the rest
    * ignore it.
    */
   public final int kind;
   /**
    * Not final, so callers and subscribe() can fill in the target after construction. Its runtime
    * type must match whichever method is called next.
    */
   public Object value;

   /**
    * Seeds value for holders that own a container: kind 22 gets HlsOptions(5), kind 24 gets a
    * SparseArray, and any other kind gets a ConcurrentHashMap.
    */
   public TaggedHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         case 22:
            this.value = new HlsOptions(5);
            break;
         case 24:
            this.value = new SparseArray<>();
            break;
         default:
            this.value = new ConcurrentHashMap<>();
      }
   }

   /**
    * Kind 15 does nothing. Any other kind sends message 2 to the player's handler through the
    * renderer's wakeup listener, and sends nothing when no listener is attached.
    */
   public void notifyIdle() {
      switch (this.kind) {
         case 15:
            return;
         default:
            // The listener is read once into a local, so the null check and the send use the same
            // reference.
            WakeupListener listener = ((CodecAudioRenderer)this.value).wakeupListener;
            if (listener != null) {
               listener.player.handler.sendEmptyMessage(2);
            }

      }
   }

   @Override
   public void onFailure(Throwable failure) {
      // Only UnsupportedOperationException is logged as a warning with the hint about the
      // resumption callback. Every other failure is logged as an error with its message appended.
      if (failure instanceof UnsupportedOperationException) {
         Logger.warn("MSImplBase", "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.", failure);
      } else {
         Logger.error("MSImplBase", "Failure calling MediaSession.Callback.onPlaybackResumption(): " + failure.getMessage(), failure);
      }

      // Runs after either log branch, so the request target is notified on failure just as
      // onSuccess notifies it on success.
      SessionUtil.notifyDone(((ResumptionRequest)this.value).target);
   }

   /**
    * Kind 15 ignores this. Otherwise it sets the player's sleepRequested flag through the wakeup
    * listener, and skips that when no listener is attached.
    */
   public void setEnded() {
      switch (this.kind) {
         case 15:
            return;
         default:
            WakeupListener listener = ((CodecAudioRenderer)this.value).wakeupListener;
            if (listener != null) {
               listener.player.sleepRequested = true;
            }

      }
   }

   /**
    * Both branches post a PositionEvent with the elapsed time to the dispatcher's Handler; they
    * differ only in which object the dispatcher is read from. When the Handler field is null the
    * event is dropped rather than run inline.
    */
   public void postPosition(long positionElapsedMs) {
      switch (this.kind) {
         case 15: {
            vH eventDispatcher = ((c_2)this.value).S;
            Handler handler = (Handler)eventDispatcher.C;
            if (handler != null) {
               handler.post(new PositionEvent(eventDispatcher, positionElapsedMs));
            }

            return;
         }
         default: {
            vH eventDispatcher = ((CodecAudioRenderer)this.value).eventDispatcher;
            Handler handler = (Handler)eventDispatcher.C;
            if (handler != null) {
               handler.post(new PositionEvent(eventDispatcher, positionElapsedMs));
            }

         }
      }
   }

   /**
    * Sets a boolean on the target: j0 for kind 15, the renderer's ready field for any other kind.
    */
   public void markReady() {
      switch (this.kind) {
         case 15:
            ((c_2)this.value).j0 = true;
            break;
         default:
            ((CodecAudioRenderer)this.value).ready = true;
      }
   }

   /**
    * Called as each stream wrapper finishes preparing, and only the call that brings the pending
    * count to zero does the merge. For example, with three wrappers and pendingPrepareCount 3, the
    * first two calls leave 2 and 1 and return, and the third reaches 0 and builds the period's
    * combined track groups.
    */
   public void mergeTracks() {
      HlsPeriod period = (HlsPeriod)this.value;
      // The decrement happens before the comparison, so the call that turns 1 into 0 is the one
      // that continues.
      if (--period.pendingPrepareCount > 0) {
         return;
      }

      // The first pass only sizes the array. Wrappers with 2 and 3 groups give a total of 5.
      int totalTrackGroupCount = 0;
      for (StreamWrapper wrapper : period.wrappers) {
         wrapper.assertPrepared();
         totalTrackGroupCount += wrapper.trackGroups.length;
      }

      // The second pass copies groups in wrapper order, with one running index across all
      // wrappers. Groups [a,b] and [c,d,e] become a,b,c,d,e.
      MediaTrackGroup[] totalTrackGroups = new MediaTrackGroup[totalTrackGroupCount];
      int totalTrackGroupIndex = 0;
      for (StreamWrapper wrapper : period.wrappers) {
         wrapper.assertPrepared();
         int groupCount = wrapper.trackGroups.length;

         // The loop header advances the output index and the body advances i, so both move by one
         // for each copied group.
         for (int i = 0; i < groupCount; totalTrackGroupIndex++) {
            wrapper.assertPrepared();
            totalTrackGroups[totalTrackGroupIndex] = wrapper.trackGroups.get(i);
            i++;
         }
      }

      // The merged list is stored before onPrepared, so the callback sees it when it reads the
      // period.
      period.trackGroups = new TrackGroupList(totalTrackGroups);
      period.callback.onPrepared(period);
   }

   /**
    * The segment index methods describe a single segment: first number 0, count 1, start time 0, a
    * duration equal to the whole duration passed in, and value as its URI.
    */
   @Override
   public long getFirstSegmentNum() {
      return 0L;
   }

   /**
    * Same split as markReady: sets p0 for kind 15 and the renderer's prepared field for any other
    * kind.
    */
   public void markPrepared() {
      switch (this.kind) {
         case 15:
            ((c_2)this.value).p0 = true;
            break;
         default:
            ((CodecAudioRenderer)this.value).prepared = true;
      }
   }

   /**
    * Posts a SkipSilenceEvent carrying the flag, using the same dispatcher lookup and the same
    * drop-on-null-Handler rule as postPosition.
    */
   public void postEnabled(boolean enabled) {
      switch (this.kind) {
         case 15: {
            vH eventDispatcher = ((c_2)this.value).S;
            Handler handler = (Handler)eventDispatcher.C;
            if (handler != null) {
               handler.post(new SkipSilenceEvent(eventDispatcher, enabled));
            }

            return;
         }
         default: {
            vH eventDispatcher = ((CodecAudioRenderer)this.value).eventDispatcher;
            Handler handler = (Handler)eventDispatcher.C;
            if (handler != null) {
               handler.post(new SkipSilenceEvent(eventDispatcher, enabled));
            }

         }
      }
   }

   /**
    * Posts an UnderrunEvent with the three values and a fixed trailing 1, using the same dispatch
    * path as postPosition.
    */
   public void postProgress(int bufferedPercentage, long inputBufferCount, long outputBufferCount) {
      switch (this.kind) {
         case 15: {
            vH eventDispatcher = ((c_2)this.value).S;
            Handler handler = (Handler)eventDispatcher.C;
            if (handler != null) {
               handler.post(new UnderrunEvent(eventDispatcher, bufferedPercentage, inputBufferCount, outputBufferCount, 1));
            }

            return;
         }
         default: {
            vH eventDispatcher = ((CodecAudioRenderer)this.value).eventDispatcher;
            Handler handler = (Handler)eventDispatcher.C;
            if (handler != null) {
               handler.post(new UnderrunEvent(eventDispatcher, bufferedPercentage, inputBufferCount, outputBufferCount, 1));
            }

         }
      }
   }

   /**
    * The count stays 1 whatever the playback position.
    */
   @Override
   public long getSegmentCount(long playbackPositionUs) {
      return 1L;
   }

   /**
    * Takes the OverlayState from value, may record the event's request id, then turns the event
    * code into an emitted callback name or a state reset.
    */
   public void handleOverlayEvent(hv overlayEvent) {
      OverlayState state = (OverlayState)this.value;
      String requestId = overlayEvent.b;
      // A null or empty id leaves the stored id unchanged. It is also left unchanged when the flag
      // read through FlagRegistry is true.
      if (!TextUtils.isEmpty(requestId)) {
         Z6_2 flag = c7_2.za;
         if (!(Boolean)FlagRegistry.instance.reader.read(flag)) {
            state.requestId = requestId;
         }
      }

      // Codes 8152, 8153 and 8155 emit opened, clicked and close with empty params. Code 8157
      // resets the state without emitting, 8160 to 8162 emit a failed-to-open event, and any other
      // code is ignored. For example, 8161 emits onLMDOverlayFailedToOpen with {error=8161}.
      int event = overlayEvent.a;
      HashMap<String, String> params;
      String successMessage;
      switch (event) {
         case 8152:
            params = new HashMap<>();
            successMessage = "onLMDOverlayOpened";
            break;
         case 8153:
            params = new HashMap<>();
            successMessage = "onLMDOverlayClicked";
            break;
         case 8155:
            params = new HashMap<>();
            successMessage = "onLMDOverlayClose";
            break;
         case 8157:
            // Clears the request id, token and active flag together, then returns before the
            // shared emit below.
            state.requestId = null;
            state.token = null;
            state.active = false;
            return;
         case 8160:
         case 8161:
         case 8162: {
            HashMap<String, String> errorParams = new HashMap<>();
            errorParams.put("error", String.valueOf(event));
            state.emit("onLMDOverlayFailedToOpen", errorParams);
            return;
         }
         default:
            return;
      }

      // Reached only from the three success cases, and each of them sets both params and
      // successMessage.
      state.emit(successMessage, params);
   }

   @Override
   public long getAvailableSegmentCount(long positionUs, long durationUs) {
      return 1L;
   }

   @Override
   public long getSegmentNum(long positionUs, long durationUs) {
      return 0L;
   }

   /**
    * Kind 26 builds a SettingsComponent from a BindingPair. Any other kind builds a MainComponent
    * from a ComponentSlots value, such as the one createComponents returns.
    */
   @Override
   public Object get() {
      switch (this.kind) {
         case 26: {
            BindingPair pair = (BindingPair)this.value;
            SettingsStore settings = (SettingsStore)pair.settings;
            AppModule module = (AppModule)pair.module;
            return new SettingsComponent(settings, module);
         }
         default: {
            ComponentSlots slots = (ComponentSlots)this.value;
            ComponentPart first = (ComponentPart)slots.first;
            PartRegistry fifth = (PartRegistry)slots.fifth;
            PartStore sixth = (PartStore)slots.sixth;
            ComponentPart second = (ComponentPart)slots.second;
            ComponentPart third = (ComponentPart)slots.third;
            ComponentPart fourth = (ComponentPart)slots.fourth;
            AppModule seventh = (AppModule)slots.seventh;
            return new MainComponent(first, second, third, fourth, fifth, sixth, seventh);
         }
      }
   }

   /**
    * Forwards the request with the period itself rather than the source that asked, so the
    * callback always receives the period.
    */
   @Override
   public void onContinueLoadingRequested(LoadableSource source) {
      HlsPeriod period = (HlsPeriod)this.value;
      period.callback.onContinueLoadingRequested(period);
   }

   /**
    * The result is set on the target before notifyDone runs on that same target, which is the same
    * notify step onFailure uses.
    */
   @Override
   public void onSuccess(Object update) {
      ResumptionItems items = (ResumptionItems)update;
      ResumptionRequest request = (ResumptionRequest)this.value;
      FutureResults.setResult(request.target, items);
      SessionUtil.notifyDone(request.target);
   }

   @Override
   public long getTimeUs(long positionUs) {
      return 0L;
   }

   /**
    * When the behavior's check on the child passes, shifts the child by its full width and makes
    * it transparent, then returns true. Otherwise it leaves the child alone and returns false.
    */
   @Override
   public boolean perform(View child) {
      SwipeDismissBehavior behavior = (SwipeDismissBehavior)this.value;
      if (behavior.r(child)) {
         // Direction 0 in an RTL layout, or direction 1 in LTR, shifts the child by -width. Every
         // other combination shifts it by +width.
         boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
         int direction = behavior.d;
         // Dismiss towards the start edge when the swipe direction points that way for the layout direction.
         child.offsetLeftAndRight(direction == 0 && isRtl || direction == 1 && !isRtl ? -child.getWidth() : child.getWidth());
         // Alpha 0 hides the child while it stays laid out at the shifted position.
         child.setAlpha(0.0F);
         return true;
      }

      return false;
   }

   /**
    * Passes the reward item unchanged to the object in value.
    */
   @Override
   public void onRewardEarned(s3_2 rewardItem) {
      ((ld)this.value).c(rewardItem);
   }

   /**
    * Writes a params object with the Base64 body when it is short, or its MD5 digest when it is
    * long, plus the raw byte length. For example, a 9,999-byte body goes in full under body, and a
    * 10,000-byte body goes under bodydigest.
    */
   @Override
   public void writeParams(JsonWriter writer) throws IOException {
      writer.name("params").beginObject();
      byte[] body = (byte[])this.value;
      int length = body.length;
      // The body is encoded before the size test, so the digest is taken over the Base64 text,
      // including the line breaks that Base64.DEFAULT inserts. bodylength still reports the raw
      // byte count.
      String encoded = Base64.encodeToString(body, Base64.DEFAULT);
      String key;
      if (length < 10000) {
         key = "body";
         writer.name(key).value(encoded);
      } else {
         encoded = Hashing.digest(encoded, "MD5");
         // When the digest is null, neither body nor bodydigest is written, only bodylength.
         if (encoded != null) {
            key = "bodydigest";
            writer.name(key).value(encoded);
         }
      }

      writer.name("bodylength").value(length);
      writer.endObject();
   }

   /**
    * Wraps the listener in a new kind-20 holder, registers that holder with the bridge's
    * connector, and keeps the returned subscription on the bridge.
    */
   @Override
   public void subscribe(EventEmitter listener) {
      DebugLog.debug("Subscribing to analytics events.");
      AnalyticsBridge bridge = (AnalyticsBridge)this.value;
      EventSource source = bridge.connector;
      // The two-argument constructor leaves value unset, so it is filled with the listener
      // straight after.
      TaggedHolder holder = new TaggedHolder(20, false);
      holder.value = listener;
      bridge.subscription = source.register(holder);
   }

   /**
    * Builds provider slots from the AppModule in value. Slots one and two are ModuleProviders
    * wrapped by Providers.cached, slot three is left unwrapped, and slots four to seven are cached
    * SlotFactory instances that share those three.
    */
   public ComponentSlots createComponents() {
      AppModule module = (AppModule)this.value;
      // Fails fast when no module is set, and the message names the required class.
      if (module == null) {
         throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }

      ComponentSlots slots = new ComponentSlots();
      slots.first = Providers.cached(new ModuleProvider(module, 0));
      InstanceProvider second = Providers.cached(new ModuleProvider(module, 2));
      slots.second = second;
      ModuleProvider third = new ModuleProvider(module, 1);
      slots.third = third;
      // Slot one is read back as an InstanceProvider, so the same wrapped instance feeds every
      // factory.
      InstanceProvider first = (InstanceProvider)slots.first;
      // Factory selectors 4, 5, 2 and 3 go to slots four, five, six and seven in that order; the
      // mapping is not sequential.
      slots.fourth = Providers.cached(new SlotFactory(first, second, third, 4));
      slots.fifth = Providers.cached(new SlotFactory(first, second, third, 5));
      slots.sixth = Providers.cached(new SlotFactory(first, second, third, 2));
      slots.seventh = Providers.cached(new SlotFactory(first, second, third, 3));
      return slots;
   }

   /**
    * Returns the duration unchanged, so the single segment spans the whole duration.
    */
   @Override
   public long getDurationUs(long positionUs, long durationUs) {
      return durationUs;
   }

   /**
    * The progress bar leaves the layout whether the image loads or fails.
    */
   @Override
   public void onImageFailed(Exception error) {
      ((ProgressBar)this.value).setVisibility(View.GONE);
   }

   @Override
   public void onImageLoaded() {
      ((ProgressBar)this.value).setVisibility(View.GONE);
   }

   /**
    * Returns 0 like getFirstSegmentNum, so the single segment counts as available whatever the
    * time.
    */
   @Override
   public long getFirstAvailableSegmentNum(long timeUs, long durationUs) {
      return 0L;
   }

   /**
    * Ignores every argument and only calls j0 on the controller's skipListener when one is set.
    */
   @Override
   public void onLoadFailed(String adUnitId, int errorCode, String errorMessage, boolean immediateReload) {
      se onSkip = ((OverlayController)this.value).skipListener;
      if (onSkip != null) {
         onSkip.j0();
      }

   }

   /**
    * Any failure returns null.
    */
   public String encryptString(String value) {
      // The key cast sits inside the try, so a wrong value type also ends in a null return. A new
      // AesCipher is made on each call.
      try {
         return new AesCipher().encrypt(value, (SecretKey)this.value);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Any failure returns null.
    */
   public String decryptString(String value) {
      // This cast sits before the try, so unlike encryptString a wrong value type throws instead
      // of returning null.
      SecretKey key = (SecretKey)this.value;
      try {
         return new AesCipher().decrypt(value, key);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Kind 15 does nothing. Any other kind reads the capabilities listener under the renderer's
    * lock and calls it after the lock is released.
    */
   public void releaseSession() {
      switch (this.kind) {
         case 15:
            return;
         default: {
            RendererBase renderer = (CodecAudioRenderer)this.value;
            CapabilitiesListener listener;
            // Only the read is synchronized, so onCapabilitiesChanged runs without holding the
            // renderer's lock.
            synchronized (renderer.lock) {
               listener = renderer.capabilitiesListener;
            }

            // A non-null listener is cast to TrackSelectorBase, so any other implementation fails
            // the cast.
            if (listener != null) {
               ((TrackSelectorBase)listener).onCapabilitiesChanged();
            }

         }
      }
   }

   @Override
   public long getNextSegmentAvailableTimeUs(long presentationTimeUs, long unadjustedStartPositionUs) {
      // No next segment time is known.
      return -9223372036854775807L;
   }

   /**
    * Ignores the connection id and returns value for every call, which matches the single-segment
    * index.
    */
   @Override
   public SegmentUri getSegmentUrl(long connectionId) {
      return (SegmentUri)this.value;
   }

   /**
    * Logs under a tag that depends on kind, then posts a SinkErrorEvent. The log entry is written
    * even when a null Handler means the event is dropped.
    */
   public void postAudioSinkError(Exception error) {
      switch (this.kind) {
         case 15: {
            Logger.error("DecoderAudioRenderer", "Audio sink error", error);
            vH eventDispatcher = ((c_2)this.value).S;
            Handler handler = (Handler)eventDispatcher.C;
            if (handler != null) {
               handler.post(new SinkErrorEvent(eventDispatcher, error, 1));
            }

            return;
         }
         default: {
            Logger.error("MediaCodecAudioRenderer", "Audio sink error", error);
            vH eventDispatcher = ((CodecAudioRenderer)this.value).eventDispatcher;
            Handler handler = (Handler)eventDispatcher.C;
            if (handler != null) {
               handler.post(new SinkErrorEvent(eventDispatcher, error, 1));
            }

         }
      }
   }

   /**
    * Posts a TrackConfigEvent with trailing argument 0. postRendererEvent posts the same event
    * type with 1, so that argument is the only difference between them.
    */
   public void postFormatChanged(TrackConfig format) {
      switch (this.kind) {
         case 15: {
            vH eventDispatcher = ((c_2)this.value).S;
            Handler handler = (Handler)eventDispatcher.C;
            if (handler != null) {
               handler.post(new TrackConfigEvent(eventDispatcher, format, 0));
            }

            return;
         }
         default: {
            vH eventDispatcher = ((CodecAudioRenderer)this.value).eventDispatcher;
            Handler handler = (Handler)eventDispatcher.C;
            if (handler != null) {
               handler.post(new TrackConfigEvent(eventDispatcher, format, 0));
            }

         }
      }
   }

   /**
    * Returns true for every kind.
    */
   @Override
   public boolean isExplicit() {
      return true;
   }

   /**
    * Same dispatch as postFormatChanged, except the TrackConfigEvent carries 1.
    */
   public void postRendererEvent(TrackConfig format) {
      switch (this.kind) {
         case 15: {
            vH eventDispatcher = ((c_2)this.value).S;
            Handler handler = (Handler)eventDispatcher.C;
            if (handler != null) {
               handler.post(new TrackConfigEvent(eventDispatcher, format, 1));
            }

            return;
         }
         default: {
            vH eventDispatcher = ((CodecAudioRenderer)this.value).eventDispatcher;
            Handler handler = (Handler)eventDispatcher.C;
            if (handler != null) {
               handler.post(new TrackConfigEvent(eventDispatcher, format, 1));
            }

         }
      }
   }

   /**
    * Leaves value null and ignores the boolean. The caller must assign value before calling any
    * method that casts it.
    */
   public TaggedHolder(int kind, boolean marker) {
      this.kind = kind;
   }

   /**
    * Loads the stored AES key, or creates it when missing: below API 23 in the file-backed key store, from API 23
    * on in the Android key store.
    */
   public TaggedHolder(Context context) {
      // encryptString and decryptString ignore kind and need only value to hold the key.
      this.kind = 14;
      KeyStoreHelper keyStores = new KeyStoreHelper(context);
      boolean keyExists;
      try {
         // Where the lookup searches depends on the API level. Below 18 it checks only the file
         // store, from 23 only the Android store, and from 18 to 22 the Android store first with
         // the file store as fallback. For example, on API 21 with the entry only in the file
         // store, keyExists ends true.
         int sdkInt = Platform.sdkInt;
         if (sdkInt < 18) {
            KeyStore store = keyStores.fileKeyStore();
            keyExists = store != null && store.isKeyEntry("onlinenstencrypt");
         } else if (sdkInt >= 23) {
            KeyStore store = keyStores.androidKeyStore();
            keyExists = store != null && store.isKeyEntry("onlinenstencrypt");
         } else {
            KeyStore store = keyStores.androidKeyStore();
            keyExists = store != null && store.isKeyEntry("onlinenstencrypt");
            if (!keyExists) {
               store = keyStores.fileKeyStore();
               keyExists = store != null && store.isKeyEntry("onlinenstencrypt");
            }
         }
      } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
         // A failed lookup is reported and treated as a missing key, so a new key is generated
         // below.
         ErrorReporter.report(e);
         keyExists = false;
      }

      SecretKey secretKey = null;
      if (!keyExists) {
         // Creation splits only at 23. Below it, a 256-bit AES key is generated in software and
         // saved in the file store; from 23 on, the Android key store generates and holds it.
         if (Platform.sdkInt < 23) {
            try {
               KeyGenerator generator = KeyGenerator.getInstance("AES");
               generator.init(256);
               SecretKey generatedKey = generator.generateKey();
               KeyStore.SecretKeyEntry entry = new KeyStore.SecretKeyEntry(generatedKey);
               KeyStore store = keyStores.fileKeyStore();
               store.setEntry("onlinenstencrypt", entry, new KeyStore.PasswordProtection(null));
               // The store is written back to its file; without this step the new entry would
               // exist only in the loaded in-memory copy.
               try (FileOutputStream out = new FileOutputStream(keyStores.keyStoreFile)) {
                  store.store(out, keyStores.password);
               }
               // Assigned only after the write succeeds, so a failed save leaves secretKey null.
               secretKey = generatedKey;
            } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException | IOException e) {
               ErrorReporter.report(e);
            }
         } else {
            try {
               KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
               // The key is limited to CBC mode with PKCS7 padding, and the Android key store
               // refuses operations that use another mode or padding with it.
               generator.init(new KeyGenParameterSpec.Builder("onlinenstencrypt", 3).setKeySize(256).setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding").build());
               secretKey = generator.generateKey();
            } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
               ErrorReporter.report(e);
            }
         }
      } else if (Platform.sdkInt < 23) {
         try {
            secretKey = (SecretKey)keyStores.fileKeyStore().getKey("onlinenstencrypt", null);
         } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
            ErrorReporter.report(e);
         }
      } else {
         try {
            secretKey = (SecretKey)keyStores.androidKeyStore().getKey("onlinenstencrypt", null);
         } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
            ErrorReporter.report(e);
         }
      }

      // A caught failure at any step leaves secretKey null here instead of aborting construction.
      this.value = secretKey;
   }

   /**
    * Stores the target as given, with no type check; the first method that casts it decides
    * whether it fits.
    */
   public TaggedHolder(Object value, int kind) {
      this.kind = kind;
      this.value = value;
   }
}
