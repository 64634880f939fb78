package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputConnection;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.voiceassist.IVoiceAssistViewControl;
import com.iflytek.inputmethod.speech.api.entity.SemanticResult;
import com.iflytek.inputmethod.speech.api.entity.SmsResult;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Keeps the semantic side of a speech session: the recognized sentence of the session and the
 * text committed so far. While the voice assistant is attached (assist mode, the voice-assist
 * switch), a session's speech text is held by the assist processor, and its sentence goes to the
 * assistant as a request once the session is finished; a reply that edits the field is applied to
 * it and shown on the speech panel, and a sentence the assistant does not take is committed as
 * speech text.
 */
public class SemanticManager {

    /**
     * The voice assistant's side of the speech session.
     */
    public class AssistHelper {

        private IVoiceAssistViewControl viewControl;
        private String resultText;
        private String requestText;

        public void setViewControl(IVoiceAssistViewControl control) {
            viewControl = control;
        }

        public void release() {
            viewControl = null;
            resultText = null;
            requestText = null;
        }

        /**
         * Keys reach the assistant only while it runs a request; a request runs and ends within
         * handleFinish, so no key finds one running.
         */
        public void onKey(int keyCode) {
        }

        public void onResultText(String text) {
            resultText = text;
        }

        /**
         * Once the session is finished, its sentence goes to the assistant as a request. Returns
         * whether the assistant took it: its reply was an edit of the field, which is applied.
         */
        public boolean handleFinish(boolean finished) {
            // Only a finished session with a sentence and an attached assistant makes a request;
            // otherwise the held sentence is kept.
            if (!finished || viewControl == null || TextUtils.isEmpty(resultText)) {
                return false;
            }
            String text = resultText;
            // Cleared before the request, so a sentence is sent once even when the assistant does
            // not take it.
            resultText = null;
            SmsResult reply = request(viewControl, text);
            // A reply with an error or no actions counts as not taken, and requestText is left
            // unchanged.
            if (reply == null || reply.semResult == null || reply.semResult.error != 0
                    || reply.semResult.getActions().isEmpty()) {
                return false;
            }
            // Kept so canRequest can recognize this sentence later.
            requestText = text;
            handleSemanticResult(reply);
            return true;
        }

        /**
         * Whether the text was sent to the assistant as a request (the last one it took).
         */
        public boolean canRequest(String text) {
            // Only the last taken request matches; a null requestText never equals a text.
            return viewControl != null && !TextUtils.isEmpty(text) && text.equals(requestText);
        }

        public void clearCandidates() {
            resultText = null;
            requestText = null;
        }
    }

    private final AssistHelper assistHelper = new AssistHelper();
    private final StringBuilder history = new StringBuilder();
    private final SpeechKeyHandler speechHandler;
    private final InputStateSource inputConnection;
    private String resultText;

    public SemanticManager(Context context, FunctionKeyHandler assistController, AssistProcessService assistService,
                           SpeechKeyHandler speechHandler, SettingMainConcrete languageConfig,
                           NormalSpeechHandler normalHandler, InputStateSource inputConnection,
                           CommandSpeechHandler commandHandler, SpeechStatistics speechStatistics) {
        this.speechHandler = speechHandler;
        this.inputConnection = inputConnection;
    }

    public AssistHelper getAssistHelper() {
        return assistHelper;
    }

    /**
     * Assist mode is on while the assistant is attached.
     */
    public boolean isAssistMode() {
        return assistHelper.viewControl != null;
    }

    /**
     * A session starts: in assist mode its speech text goes to the assist processor, not to the
     * field.
     */
    public void onStartRecord() {
        resultText = null;
        // The processor is started only when the assistant is attached and a processor exists.
        if (isAssistMode() && speechHandler.assistProcessor != null) {
            speechHandler.assistProcessor.start();
        }
    }

    public void onSmsResult(SmsResult result) {
        if (result != null && result.sSentence != null) {
            // Sentences of one session are appended in arrival order; onStartRecord and reset
            // clear them.
            resultText = resultText == null ? result.sSentence : resultText + result.sSentence;
        }
    }

    /**
     * A result that carries a semantic action: its edits are applied to the field (1 inserts, 2
     * replaces, 3 deletes, at positions of the text the request was about), and the command is
     * shown on the speech panel, or its error.
     */
    public void handleSemanticResult(SmsResult result) {
        if (result == null || result.semResult == null) {
            return;
        }
        // An empty sentence keeps the text collected so far.
        if (!TextUtils.isEmpty(result.sSentence)) {
            resultText = result.sSentence;
        }
        SemanticResult semantic = result.semResult;
        // Edits are applied only when error is 0, but the panel gets the message and error in both
        // cases.
        if (semantic.error == 0) {
            applyActions(semantic.getActions(), semantic.originText);
        }
        speechHandler.onSpeechCommand(semantic.msg, semantic.error, semantic.originText, semantic.cmd);
    }

    private void applyActions(List<SemanticResult.SemanticItem> actions, String originText) {
        InputConnection connection = inputConnection.getInputConnection();
        if (connection == null || actions.isEmpty()) {
            return;
        }
        // The cursor position is tracked from the request's text length, adjusted by each applied
        // edit.
        int length = originText == null ? 0 : originText.length();
        // One batch edit, so the editor sees all edits as one change; every path past here reaches
        // endBatchEdit.
        connection.beginBatchEdit();
        // from the last edit to the first, so the positions of the earlier ones stay where they were
        for (int i = actions.size() - 1; i >= 0; i--) {
            SemanticResult.SemanticItem item = actions.get(i);
            // Unknown action codes are skipped and leave the tracked length unchanged.
            if (item.action < 1 || item.action > 3) {
                continue;
            }
            // A delete commits an empty string over the selection, removing it.
            String text = item.action == 3 || item.text == null ? "" : item.text;
            connection.setSelection(item.startPosition, item.endPosition);
            connection.commitText(text, 1);
            // E.g. originText length 10, replacing 2 to 5 with "ab": 10 + 2 - 3 = 9.
            length += text.length() - (item.endPosition - item.startPosition);
        }
        // The cursor goes to the tracked length, the end of the edited text.
        connection.setSelection(length, length);
        connection.endBatchEdit();
    }

    /**
     * The assistant's reply to the sentence, about the field's text, read as the cloud's semantic
     * results are read.
     */
    private SmsResult request(IVoiceAssistViewControl assistant, String text) {
        // The field's current text goes with the sentence, so the reply's positions refer to it.
        String reply = assistant.request(text, SpeechUtils.getInputText(inputConnection));
        if (TextUtils.isEmpty(reply)) {
            return null;
        }
        try {
            // UTF-8 is always supported by Java, so the catch does not run in practice.
            return MscResultParser.parseSpeechResult(reply.getBytes("UTF-8"), true, false, 0, text);
        } catch (UnsupportedEncodingException e) {
            return null;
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
        // Also forgets the assistant's held sentence and last request, so canRequest returns false
        // until another request is taken.
        assistHelper.clearCandidates();
    }
}
