/*
 * On a MediaPlayer error, reports it to the owning MediaAudioPlayer's listener if one is set, then
 * marks the player uninitialized and releases it. It returns true so the error counts as handled.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.audio.MediaAudioPlayer;

public class MediaAudioPlayerErrorListener implements MediaPlayer.OnErrorListener {

    final MediaAudioPlayer player;

    public MediaAudioPlayerErrorListener(MediaAudioPlayer mediaAudioPlayer) {
        super();
        player = mediaAudioPlayer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (player.mMediaListener != null) {
            // Logged only when a listener exists, and without checking whether debug logging is
            // enabled.
            Logging.d("AudioPlayer", (new StringBuilder("MediaPlayer | onError = ")).append(what).toString());
            player.mMediaListener.onError(mp, what, extra);
        }
        player.mIsInitialized = false;
        player.release();
        return true;
    }
}
