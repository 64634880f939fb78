/*
 * Handles MediaPlayer errors for a KeyboardVideoView: it logs both error codes when debug logging
 * is on, sets the view's current and target states to -1, then lets the view's own error listener
 * react to the same codes.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;

public class VideoErrorListener
        implements MediaPlayer.OnErrorListener {

    final KeyboardVideoView video;

    public VideoErrorListener(KeyboardVideoView video) {
        this.video = video;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        if (Logging.isDebugLogging()) {
            Logging.d("YuyinPanelVideoView", "Error: " + framework_err + "," + impl_err);
        }
        KeyboardVideoView.setCurrentState(video, -1);
        KeyboardVideoView.setTargetState(video, -1);


    /* If an error handler has been supplied, use it and finish. */
        if (KeyboardVideoView.getErrorListener(video) != null) {
            if (KeyboardVideoView.getErrorListener(video).onError(KeyboardVideoView.getMediaPlayer(video), framework_err, impl_err)) {
                return true;
            }
        }
        // Returns true on every path, which tells MediaPlayer the error was handled, so it does
        // not go on to call its completion listener.
        return true;
    }
}
