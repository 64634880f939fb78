/*
 * Shows candidates from an array one at a time as precommitted text and commits the shown one
 * after a pause. Repeated showCandidates calls with the same array step through it.
 * PrecommitHandler receives a 700 ms message 0 and calls commitCurrent once the calls stop.
 * Passing a different array commits the previous cycle first. reset and commitCurrent both cancel
 * the pending timer.
 */
package app;

import android.os.Handler;

import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

/**
 * Manages precommit-cycle: flipping through candidates with timed auto-commit.
 */
public class PrecommitCycler {
    private Handler cycleHandler;
    private String[] candidates;
    private String currentText;
    private int index;
    private InputStateSource inputConnection;
    private SmartDecode decoder;

    public PrecommitCycler() {
        cycleHandler = new PrecommitHandler(this);
    }

    public void setInputConnection(InputStateSource ic) {
        inputConnection = ic;
    }

    public void setDecoder(SmartDecode decoder) {
        this.decoder = decoder;
    }

    public void showCandidates(String[] newCandidates) {
        cycleHandler.removeMessages(0);

        // Compared by reference, not content. Passing the same instance again advances the index:
        // with 3 items, index 2 wraps to 0.
        if (candidates != newCandidates) {
            commitCurrent();
            candidates = newCandidates;
            index = 0;
        } else {
            // Cycle to next candidate
            index = (index + 1) % candidates.length;
        }

        // A single candidate is committed straight away, with no timer and without setting
        // currentText.
        if (candidates.length == 1) {
            // Single candidate — commit immediately
            inputConnection.commitText(0, candidates[0], 0);
        } else {
            // Multiple — precommit and start timer
            currentText = candidates[index];
            inputConnection.precommitText(0, currentText);
            // Because message 0 is removed at the top of this method, each call restarts the full
            // 700 ms window.
            cycleHandler.sendEmptyMessageDelayed(0, 700L);
        }
    }

    public int getIndex() {
        return index;
    }

    /**
     * The number of candidates in the current cycle, 0 when none is active.
     */
    public int size() {
        return candidates == null ? 0 : candidates.length;
    }

    public void reset() {
        currentText = null;
        // -1 marks no active cycle; showCandidates sets it back to 0 for a new array.
        index = -1;
        candidates = null;
        cycleHandler.removeMessages(0);
    }

    public void commitCurrent() {
        // Commits only when a multi-candidate precommit is showing; reset runs either way.
        if (currentText != null) {
            inputConnection.commit(true);
            decoder.reset();
        }
        reset();
    }
}
