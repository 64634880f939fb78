/*
 * Forwards MediaPlayer's prepared callback to the owning MediaAudioPlayer's listener, logging it
 * first when debug logging is on. With no listener set, the event is dropped.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.audio.MediaAudioPlayer;

public class AudioMediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaAudioPlayer player;

    public AudioMediaPlayerPreparedListener(MediaAudioPlayer audiomediaplayer) {
        super();
        player = audiomediaplayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        if (Logging.isDebugLogging()) {
            Logging.d("AudioPlayer", "MediaPlayer | onPrepared");
        }
        // The listener is read from the player on each call rather than captured at construction.
        if (player.mMediaListener != null) {
            player.mMediaListener.onPrepared(mediaplayer);
        }
    }
}
