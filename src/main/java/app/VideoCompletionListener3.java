/*
 * Tells the listener that the splash video has ended when playback completes, logging this when
 * debug logging is on.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.common.util.log.Logging;

class VideoCompletionListener3 implements MediaPlayer.OnCompletionListener {
    final SplashAdView outer;

    VideoCompletionListener3(SplashAdView outer) {
        this.outer = outer;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (Logging.isDebugLogging()) {
            Logging.d("DisplayView", "onCompletion ");
        }
        if (outer.listener != null) {
            outer.listener.onVideoEnd();
        }
    }
}
