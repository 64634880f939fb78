// Stand-in for the voice assistant semantic service (not hosted by this keyboard): the assistant helper never takes a request.
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.voiceassist.IVoiceAssistViewControl;
import com.iflytek.inputmethod.speech.api.entity.SmsResult;

/**
 * Keeps the semantic side of a speech session: the recognized sentence of the session and the
 * text committed so far (the context of the next request). Semantic requests go to the voice
 * assistant, which this keyboard does not host, so the assistant helper never takes a request and
 * assist mode stays off.
 */
public class SemanticManager {

    /**
     * The voice assistant's side of the speech session.
     */
    public static class AssistHelper {

        private IVoiceAssistViewControl viewControl;
        private String resultText;

        public void setViewControl(IVoiceAssistViewControl control) {
            viewControl = control;
        }

        public void release() {
            viewControl = null;
            resultText = null;
        }

        /**
         * Keys reach the assistant only while it runs a request.
         */
        public void onKey(int keyCode) {
        }

        public void onResultText(String text) {
            resultText = text;
        }

        /**
         * Returns whether the assistant took the finished result; without an assistant it never
         * does.
         */
        public boolean handleFinish(boolean finished) {
            return false;
        }

        /**
         * Whether text is sent to the assistant as a request; without an assistant it never is.
         */
        public boolean canRequest(String text) {
            return false;
        }

        public void clearCandidates() {
            resultText = null;
        }
    }

    private final AssistHelper assistHelper = new AssistHelper();
    private final StringBuilder history = new StringBuilder();
    private String resultText;

    public SemanticManager(Context context, FunctionKeyHandler assistController, AssistProcessService assistService,
                           SpeechKeyHandler speechHandler, SettingMainConcrete languageConfig,
                           NormalSpeechHandler normalHandler, InputStateSource inputConnection,
                           CommandSpeechHandler commandHandler, SpeechStatistics speechStatistics) {
    }

    public AssistHelper getAssistHelper() {
        return assistHelper;
    }

    /**
     * Assist mode is the voice assistant's; it is never on here.
     */
    public boolean isAssistMode() {
        return false;
    }

    public void onStartRecord() {
        resultText = null;
    }

    public void onSmsResult(SmsResult result) {
        if (result != null && result.sSentence != null) {
            resultText = resultText == null ? result.sSentence : resultText + result.sSentence;
        }
    }

    /**
     * A result that carries a semantic action: its sentence is the session's result.
     */
    public void handleSemanticResult(SmsResult result) {
        if (result != null) {
            resultText = result.sSentence;
        }
    }

    public String getResultText() {
        return resultText;
    }

    public void onCommitText(String text) {
        if (text != null) {
            history.append(text);
        }
    }

    public void clearHistory() {
        history.setLength(0);
    }

    public void reset() {
        resultText = null;
        assistHelper.clearCandidates();
    }
}
