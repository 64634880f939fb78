/*
 * Shows speech text in the input field one character at a time through
 * inputConnector.precommitText. The text is committedBuffer followed by pendingText, and
 * committedLength is a cursor: each flushNext sends the first committedLength characters and then
 * advances the cursor by one. setPendingText replaces the tail, flushes once and starts a
 * CommitTimerHandler that keeps flushing. commitAll jumps to the end, sends everything and clears
 * the state.
 */
package app;

import android.text.TextUtils;

public class PreCommitBuffer {
    private StringBuilder outputBuffer = new StringBuilder();
    private StringBuilder committedBuffer = new StringBuilder();
    private String pendingText;

    private CommitTimerHandler flushTimer;
    private InputStateSource inputConnector;
    /**
     * Count of leading characters the next flushNext sends; after the last step it is one past the
     * total length.
     */
    private int committedLength;
    long commitDelay;

    public PreCommitBuffer(InputStateSource inputConnector) {
        this.inputConnector = inputConnector;
    }

    public void commitPending() {
        if (!TextUtils.isEmpty(pendingText)) {
            committedBuffer.append(pendingText);
            pendingText = null;
        }
    }

    public void cancelTimer() {
        if (flushTimer != null) {
            flushTimer.removeMessages(CommitTimerHandler.MSG_COMMIT_NEXT);
        }
    }

    public void setPendingText(String pendingText) {
        if (!TextUtils.isEmpty(pendingText)) {
            this.pendingText = pendingText;
            flushNext();
            if (flushTimer == null) {
                flushTimer = new CommitTimerHandler(this, this);
            } else {
                flushTimer.removeMessages(CommitTimerHandler.MSG_COMMIT_NEXT);
            }
            updateDelay();
            if (this.commitDelay > 0) {
                flushTimer.sendEmptyMessageDelayed(CommitTimerHandler.MSG_COMMIT_NEXT,
                        this.commitDelay);
            }

        }
    }

    /**
     * Spreads about 400 ms over the characters still to show, capped at 150 ms per step: 8
     * remaining gives 50 ms, and 2 remaining gives 200, capped to 150. With none left, or more
     * than 400 left, the delay is 0 and setPendingText schedules no timer.
     */
    private void updateDelay() {
        int committedLen = committedBuffer.length();
        int pendingLen = TextUtils.isEmpty(pendingText) ? 0 : pendingText.length();
        int len = committedLen + pendingLen - committedLength;
        if (len > 0) {
            this.commitDelay = CommitTimerHandler.MAX_WORD_DELAY_MS / len;
            this.commitDelay = this.commitDelay > CommitTimerHandler.MAX_COMMIT_INTERVAL_MS
                    ? CommitTimerHandler.MAX_COMMIT_INTERVAL_MS
                    : this.commitDelay;
        } else {
            this.commitDelay = 0;
        }
    }

    public void reset() {
        committedLength = 0;
        committedBuffer.delete(0, committedBuffer.length());
        pendingText = null;
    }

    public String getPendingText() {
        return pendingText;
    }

    public String getCommittedText() {
        return committedBuffer == null ? "" : committedBuffer.toString();
    }

    public void commitAll() {
        if (flushTimer != null) {
            flushTimer.removeMessages(CommitTimerHandler.MSG_COMMIT_NEXT);
        }
        // Setting the cursor to the full length makes the next flushNext send all text before
        // reset clears it.
        committedLength = committedBuffer.length();
        if (!TextUtils.isEmpty(pendingText)) {
            committedLength += pendingText.length();
        }
        flushNext();
        reset();
    }

    /**
     * Example with empty committedBuffer, pendingText "abc" and cursor 2: the first branch appends
     * "" plus pendingText.substring(0, 2), sends "ab" and moves the cursor to 3. Cursor 0 gives
     * empty output, so nothing is sent on that step.
     */
    final void flushNext() {
        outputBuffer.delete(0, outputBuffer.length());
        if (committedLength > committedBuffer.length()) {
            outputBuffer.append(committedBuffer);
            if (!TextUtils.isEmpty(pendingText)) {
                if (committedLength > committedBuffer.length() + pendingText.length()) {
                    outputBuffer.append(pendingText);
                } else {
                    outputBuffer.append(pendingText.substring(0,
                            committedLength - committedBuffer.length()));
                }
            }
        } else {
            outputBuffer.append(committedBuffer.substring(0, committedLength));
        }
        if (outputBuffer.length() > 0 && inputConnector != null) {
            inputConnector.precommitText(100663296, outputBuffer.toString());
        }
        committedLength++;
    }

    /**
     * True while the last flushNext showed fewer than all characters, that is, while the cursor is
     * still at most the total length.
     */
    final boolean hasMoreText() {
        int committedLen = committedBuffer.length();
        int pendingLen = TextUtils.isEmpty(pendingText) ? 0 : pendingText.length();
        int len = committedLen + pendingLen - committedLength;
        return len >= 0;
    }
}
