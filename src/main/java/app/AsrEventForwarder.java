/*
 * Translates recognizer callbacks into work for the wrapped AsrInputImpl. Most callbacks post
 * numbered messages to the speech handler that AsrInputImpl.getSpeechHandler returns. They fetch
 * that handler again on each use and do nothing when it is null. The rest write fields on the
 * input directly (statistics, semantic logs) or call its methods (session progress, finishing or
 * erroring the recognition).
 */
package app;

import com.iflytek.inputmethod.aix.service.Statistics;
import com.iflytek.inputmethod.depend.datacollect.entity.SemanticLog;

class AsrEventForwarder implements AsrEventListener {

    final AsrInputImpl asrInput;

    AsrEventForwarder(AsrInputImpl asrInputImpl) {
        asrInput = asrInputImpl;
    }

    @Override
    public boolean resetSilenceTimer() {
        // Removing 134 before sending it again leaves one fresh 134 in the queue instead of
        // stacking duplicates. The method returns true even when no handler exists.
        if (AsrInputImpl.getSpeechHandler(asrInput) != null) {
            AsrInputImpl.getSpeechHandler(asrInput).removeMessages(134);
            AsrInputImpl.getSpeechHandler(asrInput).sendEmptyMessage(134);
        }
        return true;
    }

    @Override
    public void onSemanticLog(SemanticLog semanticLog) {
        if (asrInput.userConfig != null) {
            asrInput.userConfig.addSemanticLog(semanticLog);
        }
    }

    @Override
    public void onIntermediateResult(Object result, boolean last) {
        // Clears any pending 125 before posting the result. arg1 is always 1 and arg2 carries the
        // last flag as 1 or 0.
        if (AsrInputImpl.getSpeechHandler(asrInput) != null) {
            AsrInputImpl.getSpeechHandler(asrInput).removeMessages(125);
            AsrInputImpl.getSpeechHandler(asrInput).sendMessage(
                    AsrInputImpl.getSpeechHandler(asrInput).obtainMessage(135, 1, last ? 1 : 0, result));
        }
    }

    @Override
    public void onErrorCode(int errorCode) {
        // Error 800004 is not forwarded to the speech handler
        if (AsrInputImpl.getSpeechHandler(asrInput) != null && errorCode != 800004) {
            AsrInputImpl.getSpeechHandler(asrInput).removeMessages(125);
            // Like onIntermediateResult, this drops a pending 125 first. Here arg1 is 1 and arg2
            // carries the raw error code.
            AsrInputImpl.getSpeechHandler(asrInput).sendMessage(
                    AsrInputImpl.getSpeechHandler(asrInput).obtainMessage(136, 1, errorCode));
        }
    }

    @Override
    public void onEndOfInput() {
        if (AsrInputImpl.getSpeechHandler(asrInput) != null) {
            AsrInputImpl.getSpeechHandler(asrInput).sendEmptyMessage(140);
        }
    }

    @Override
    public void setStatistics(Statistics statistics) {
        // Replaces the statistics reference held by the input; a null argument clears it.
        asrInput.statistics = statistics;
    }

    @Override
    public void onTextReceived(String sid, String result) {
        if (AsrInputImpl.getSpeechHandler(asrInput) != null) {
            // Only the sid travels as the message object; the result string is not forwarded.
            AsrInputImpl.getSpeechHandler(asrInput).sendMessage(
                    AsrInputImpl.getSpeechHandler(asrInput).obtainMessage(141, sid));
        }
    }

    @Override
    public void onSpeechEndRequested() {
        // In long speech mode an end request finishes recognition with true. Otherwise it is
        // reported as recorder error 801020.
        if (asrInput.isLongSpeechMode()) {
            asrInput.finishSpeechRecognize(true);
        } else {
            asrInput.onRecorderError(801020);
        }
    }

    @Override
    public void onSpeechProgress(int progress, int total) {
        if (AsrInputImpl.getSessionConfig(asrInput) != null) {
            AsrInputImpl.getSessionConfig(asrInput).updateProgress(progress, total);
        }
    }
}
