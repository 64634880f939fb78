/*
 * Audio focus listener that only writes each focus change value to the debug log under the
 * SpeechKeyHandler tag and takes no other action on focus gain or loss.
 */
package app;

import android.media.AudioManager;

import com.iflytek.common.util.log.Logging;

/**
 * Logs audio focus changes during speech input.
 */
class SpeechAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final SpeechKeyHandler owner;

    SpeechAudioFocusListener(SpeechKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logging.d("SpeechKeyHandler", "onAudioFocusChange: " + focusChange);
    }
}
