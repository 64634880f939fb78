/*
 * Once the video is ready, shows the cancel and sub layouts, hides the cover image, starts
 * playback and reports the duration to the listener.
 */
package app;

import android.media.MediaPlayer;
import android.view.View;

import com.iflytek.common.util.log.Logging;

class VideoPreparedListener4 implements MediaPlayer.OnPreparedListener {
    final SplashAdView outer;

    VideoPreparedListener4(SplashAdView outer) {
        this.outer = outer;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (outer.cancelLayout != null) {
            outer.cancelLayout.setVisibility(View.VISIBLE);
        }
        if (outer.videoSubLayout != null) {
            outer.videoSubLayout.setVisibility(View.VISIBLE);
        }
        outer.videoTopImage.setVisibility(View.GONE);
        // One second is added to the reported length; for example, a 5000 ms video reports 6000.
        int duration = outer.videoView.getDuration() + 1000;
        if (Logging.isDebugLogging()) {
            Logging.d("DisplayView", "duration: " + duration);
        }
        if (Logging.isDebugLogging()) {
            Logging.d("DisplayView", "onPrepared ");
        }
        // Playback starts here because showVideoAd pauses the video after setting its URI.
        outer.videoView.start();
        if (outer.listener != null) {
            outer.listener.onVideoPrepared(duration);
        }
    }
}
