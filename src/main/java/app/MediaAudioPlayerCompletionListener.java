/*
 * Forwards MediaPlayer's completion callback to the owning MediaAudioPlayer's listener as
 * onCompleted. It logs at debug level on every call, and apart from that log nothing happens when
 * no listener is set.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.audio.MediaAudioPlayer;

public class MediaAudioPlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final MediaAudioPlayer player;

    public MediaAudioPlayerCompletionListener(MediaAudioPlayer mediaAudioPlayer) {
        super();
        player = mediaAudioPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Logging.d("AudioPlayer", "MediaPlayer | onCompletion");
        if (player.mMediaListener != null) {
            player.mMediaListener.onCompleted(mediaPlayer);
        }
    }
}
