/*
 * On playback completion, sets the video view's current and target states to 5. It then forwards
 * to the view's completion listener with the view's own MediaPlayer and calls show on its
 * play-state listener, each only if set.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;

public class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {
    final KeyboardVideoView video;

    public VideoCompletionListener2(KeyboardVideoView video) {
        this.video = video;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        KeyboardVideoView.setCurrentState(video, 5);
        KeyboardVideoView.setTargetState(video, 5);
        if (KeyboardVideoView.getCompletionListener(video) != null) {
            KeyboardVideoView.getCompletionListener(video).onCompletion(KeyboardVideoView.getMediaPlayer(video));
        }
        if (KeyboardVideoView.getPlayStateListener(video) != null) {
            KeyboardVideoView.getPlayStateListener(video).show();
        }
    }
}
