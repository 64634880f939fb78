/*
 * Keeps the video view's stored size and surface size in step with the player. The size is read
 * from the player, and the surface is resized only when both dimensions are non-zero.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;

public class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final KeyboardVideoView video;

    public VideoSizeListener(KeyboardVideoView video) {
        this.video = video;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        KeyboardVideoView.setVideoWidth(video, mp.getVideoWidth());
        KeyboardVideoView.setVideoHeight(video, mp.getVideoHeight());
        if (KeyboardVideoView.peekVideoWidth(video) != 0 && KeyboardVideoView.peekVideoHeight(video) != 0) {
            video.getHolder().setFixedSize(KeyboardVideoView.peekVideoWidth(video), KeyboardVideoView.peekVideoHeight(video));
        }
    }
}
