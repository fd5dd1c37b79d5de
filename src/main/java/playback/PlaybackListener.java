/*
 * Callbacks an audio renderer uses to report state changes, playback position, buffer progress,
 * errors, format changes and session release to whoever implements them.
 */
package playback;

import audio.TrackConfig;

// The audio sink callbacks.
public interface PlaybackListener {
   void notifyIdle();

   void setEnded();

   void postPosition(long positionElapsedMs);

   void markReady();

   void markPrepared();

   void postEnabled(boolean enabled);

   void postProgress(int bufferedPercentage, long inputBufferCount, long outputBufferCount);

   void postAudioSinkError(Exception error);

   void postFormatChanged(TrackConfig format);

   void postRendererEvent(TrackConfig format);

   void releaseSession();
}
