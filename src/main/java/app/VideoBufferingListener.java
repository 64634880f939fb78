/*
 * Forwards MediaPlayer buffering progress to the KeyboardVideoView it was created for, storing
 * each reported percentage through the view's static setter.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;

public class VideoBufferingListener
        implements MediaPlayer.OnBufferingUpdateListener {

    final KeyboardVideoView video;

    public VideoBufferingListener(KeyboardVideoView video) {
        this.video = video;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        KeyboardVideoView.setBufferPercentage(video, percent);
    }
}
