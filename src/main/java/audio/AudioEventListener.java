/*
 * Callbacks for audio events, each invoked by a small Runnable event class that reads the
 * dispatcher's listener field when it runs.
 */
package audio;

// What the dispatcher vH delivers its audio events to.
public interface AudioEventListener {
   void onPositionAdvancing(long positionElapsedMs);

   void onSkipSilenceEnabledChanged(boolean enabled);

   void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

   void onAudioSinkError(Exception error);

   void onAudioTrackInitialized(TrackConfig config);

   void onAudioTrackReleased(TrackConfig config);
}
