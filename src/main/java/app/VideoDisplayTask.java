/*
 * Runnable that attaches the video view's surface holder to its MediaPlayer as display, doing
 * nothing when there is no player.
 */
package app;

import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;

public class VideoDisplayTask implements Runnable {
    final KeyboardVideoView video;

    public VideoDisplayTask(KeyboardVideoView video) {
        this.video = video;
    }

    @Override
    public void run() {
        if (KeyboardVideoView.getMediaPlayer(video) != null) {
            KeyboardVideoView.getMediaPlayer(video).setDisplay(KeyboardVideoView.getSurfaceHolder(video));
        }
    }
}
