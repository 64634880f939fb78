/*
 * Relays MediaPlayer's prepared callback to the owning MediaAudioPlayer's listener, if any, after
 * logging it.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.audio.MediaAudioPlayer;

public class MediaAudioPlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaAudioPlayer player;

    public MediaAudioPlayerPreparedListener(MediaAudioPlayer mediaAudioPlayer) {
        super();
        player = mediaAudioPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Logs on every call without checking whether debug logging is enabled.
        Logging.d("AudioPlayer", "MediaPlayer | onPrepared");
        if (player.mMediaListener != null) {
            player.mMediaListener.onPrepared(mediaPlayer);
        }
    }
}
