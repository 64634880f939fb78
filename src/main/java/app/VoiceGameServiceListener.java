/*
 * Once the voice game service is bound, decides whether the pending key press starts a voice game
 * or goes to the regular speech handlers. On disconnect, drops the pending timer message 4,
 * forgets the game manager and cancels speech.
 */
package app;

import com.iflytek.figi.FIGI;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.voicegame.IVoiceGameManager;

import java.util.HashMap;

class VoiceGameServiceListener implements BundleServiceListener {
    final SpeechKeyHandler owner;

    VoiceGameServiceListener(SpeechKeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        this.owner.voiceGameManager = (IVoiceGameManager) service;
        // Fall back to the regular handlers unless a game could be started
        if (this.owner.voiceGameManager == null || !this.owner.voiceGameManager.isResReady() || !(this.owner.speechPaused = this.owner.voiceGameManager.initGame(this.owner.voiceGameListener, this.owner.context, this.owner.viewHolder.getInputView(), this.owner.viewHolder.getCandidateView(), FIGI.getBundleContext(), this.owner.inputConnection.getInputMethodService(), (FloatKeyboardState.isFloatAvailable() ? 1 : 0), 0, 0)) || this.owner.voiceGameManager.isInGame()) {
            // normalHandler is tried first with keyCodePending. If commandHandler also accepts the
            // code, it becomes the current handler instead.
            if (this.owner.normalHandler != null && this.owner.normalHandler.handleKeyCode(this.owner.keyCodePending)) {
                this.owner.currentHandler = this.owner.normalHandler;
            }
            if (this.owner.commandHandler != null && this.owner.commandHandler.handleKeyCode(this.owner.keyCodePending)) {
                this.owner.currentHandler = this.owner.commandHandler;
                return;
            }
            return;
        }
        if (this.owner.currentHandler != null) {
            // The handler in use receives -1066 before the game starts.
            this.owner.currentHandler.handleKeyCode(-1066);
        }
        this.owner.voiceGameManager.startGame();
        HashMap<String, String> opLog = new HashMap<>();
        opLog.put("opcode", "FT10607");
        opLog.put("d_from", this.owner.voiceGameTag);
        // Records voiceGameTag under d_from and writes the log under oplog_settle.
        LogAgent.collectOpLog(opLog, "oplog_settle");
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        if (this.owner.speechTimer != null) {
            this.owner.speechTimer.removeMessages(4);
        }
        this.owner.voiceGameManager = null;
        this.owner.cancelSpeech(true);
    }
}
