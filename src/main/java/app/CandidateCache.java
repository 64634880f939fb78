package app;

import com.iflytek.inputmethod.speech.api.entity.SmsResult;

/**
 * The text a speech session committed, and how many multi-candidate results it had, for the
 * speech statistics and the multi-word candidate.
 */
public class CandidateCache {

    private final InputStateSource inputConnection;
    private final StringBuilder text = new StringBuilder();
    private int multiCandCount;
    private String extraInfo;

    public CandidateCache(InputStateSource inputConnection) {
        this.inputConnection = inputConnection;
    }

    public void appendText(String value) {
        // A null value is skipped rather than appended as "null".
        if (value != null) {
            text.append(value);
        }
    }

    public String getText() {
        return text.toString();
    }

    public void updateResult(boolean progressive, SmsResult result) {
        if (result == null) {
            return;
        }
        // Counts add up over the session until clear; the extra info keeps only the latest
        // result's value.
        multiCandCount += result.nMultiCandCnt;
        extraInfo = result.sDnm;
    }

    public String getMultiCandValue() {
        // Results with 1 and 2 multi candidates give "3".
        return String.valueOf(multiCandCount);
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void clear() {
        // Resets all three for the next session.
        text.setLength(0);
        multiCandCount = 0;
        extraInfo = null;
    }
}
