/*
 * Treats a playback error as the end of the video and reports onVideoEnd to the listener.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.common.util.log.Logging;

class VideoErrorListener2 implements MediaPlayer.OnErrorListener {
    final SplashAdView outer;

    VideoErrorListener2(SplashAdView outer) {
        this.outer = outer;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (Logging.isDebugLogging()) {
            Logging.d("DisplayView", "Error ");
        }
        if (outer.listener != null) {
            outer.listener.onVideoEnd();
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
