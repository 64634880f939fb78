/*
 * Reacts to voice game events on behalf of SpeechKeyHandler. Committing text finishes the input
 * and closes the game window. Starting voice cancels the current speech and reschedules message 4
 * on the speech timer. Dismissing the popup unbinds the game service and drops the manager, and
 * the close button stops and resets the handler.
 */
package app;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.voicegame.VoiceGameListener;

class VoiceGameEventListener implements VoiceGameListener {
    final SpeechKeyHandler owner;

    VoiceGameEventListener(SpeechKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onCommitText() {
        this.owner.onCommitAndFinish();
        if (this.owner.voiceGameManager != null) {
            this.owner.voiceGameManager.closeGameWindow();
        }
    }

    @Override
    public void onStartVoice() {
        this.owner.cancelSpeech(true);
        if (this.owner.speechTimer != null) {
            // Removing first keeps a single pending message 4, so repeated starts within 200 ms
            // restart the delay.
            this.owner.speechTimer.removeMessages(4);
            this.owner.speechTimer.sendEmptyMessageDelayed(4, 200L);
        }
    }

    @Override
    public void onQuitVoice() {
    }

    @Override
    public void onPopDismiss() {
        // Without a service listener nothing is unbound, the manager is kept and speech is not
        // cancelled.
        if (this.owner.voiceGameServiceListener != null) {
            FIGI.getBundleContext().unBindService(this.owner.voiceGameServiceListener);
            this.owner.voiceGameManager = null;
            this.owner.cancelSpeech(true);
        }
    }

    @Override
    public void onClickClose() {
        this.owner.stopAndReset();
    }
}
