package app;

import com.iflytek.inputmethod.aix.service.Statistics;
import com.iflytek.inputmethod.depend.datacollect.entity.SemanticLog;

/**
 * Events of one cloud recognition session, reported by the recognizer to AsrInputImpl (through
 * AsrEventForwarder).
 */
public interface AsrEventListener {

    /** Restarts the silence timer; true when it was restarted. */
    boolean resetSilenceTimer();

    void onSemanticLog(SemanticLog semanticLog);

    void onIntermediateResult(Object result, boolean last);

    /**
     * The meanings of the codes come from the recognizer, not from this interface.
     */
    void onErrorCode(int errorCode);

    void onEndOfInput();

    void setStatistics(Statistics statistics);

    void onTextReceived(String sid, String result);

    void onSpeechEndRequested();

    /**
     * Progress comes with its total, so 30 of 120 is a quarter done.
     */
    void onSpeechProgress(int progress, int total);
}
