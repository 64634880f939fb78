/*
 * Forwards MediaPlayer completion events to the media listener held by a MediaAudioPlayer. It logs
 * when debug logging is on and does nothing if no listener is set.
 */
package app;

import android.media.MediaPlayer;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.audio.MediaAudioPlayer;

public class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    final MediaAudioPlayer audioPlayer;

    public AudioCompletionListener(MediaAudioPlayer audioMediaPlayer) {
        this.audioPlayer = audioMediaPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (Logging.isDebugLogging()) {
            Logging.d("AudioPlayer", "MediaPlayer | onCompletion");
        }

        // The field is read at completion time and may be null if no listener was ever set.
        if (this.audioPlayer.mMediaListener != null) {
            this.audioPlayer.mMediaListener.onCompleted(mediaPlayer);
        }

    }
}
