/*
 * Handles a MediaPlayer error for a MediaAudioPlayer. It forwards the error to the player's
 * listener when one is set, then marks the player uninitialized and releases it.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.audio.MediaAudioPlayer;

public class AudioMediaPlayerErrorListener implements MediaPlayer.OnErrorListener {

    final MediaAudioPlayer player;

    public AudioMediaPlayerErrorListener(MediaAudioPlayer audiomediaplayer) {
        super();
        player = audiomediaplayer;
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int i, int j) {
        if (player.mMediaListener != null) {
            if (Logging.isDebugLogging()) {
                Logging.d("AudioPlayer", (new StringBuilder("MediaPlayer | onError = ")).append(i).toString());
            }
            player.mMediaListener.onError(mediaplayer, i, j);
        }
        // Runs whether or not a listener was notified, so the player is never left marked ready
        // after an error.
        player.mIsInitialized = false;
        player.release();
        // Returning true tells MediaPlayer the error was handled, so its completion listener is
        // not also called.
        return true;
    }
}
