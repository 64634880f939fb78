/*
 * Runnable that calls prepareView on the given video view.
 */
package app;

import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;

public class VideoUpdateTask implements Runnable {
    final KeyboardVideoView video;

    public VideoUpdateTask(KeyboardVideoView video) {
        this.video = video;
    }

    @Override
    public void run() {
        KeyboardVideoView.prepareView(video);
    }
}
