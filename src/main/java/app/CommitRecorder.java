package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the words a decoder committed in a row, so it can tell whether the word showing first
 * is one it committed itself (a number typed in a number-commit scene arrives one commit at a
 * time). A delete with nothing showing, or a commit of another kind, starts a new row through
 * reset. With suggestions off (mode 0) nothing is kept. The follow-up candidates a recorded
 * number could be offered through resultCallback have no source in this tree, so none are made.
 */
class CommitRecorder {
    private final SmartDecodeCallback callback;
    private final List<String> committed = new ArrayList<String>();
    /**
     * 0 means suggestions are off: record stores nothing, and setMode(0) empties the list.
     */
    private int mode;
    private boolean decoding;

    CommitRecorder(SmartDecodeCallback callback, Context context, StringResultCallback resultCallback) {
        this.callback = callback;
    }

    void setMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            committed.clear();
        }
    }

    /** Set while a typed key is being decoded; a commit made then belongs to that key. */
    void setDecoding(boolean decoding) {
        this.decoding = decoding;
    }

    boolean isRecorded(String word) {
        // A null or empty word never counts as recorded, matching record, which never stores one.
        return !TextUtils.isEmpty(word) && committed.contains(word);
    }

    void record(int type, String word) {
        if (mode == 0 || TextUtils.isEmpty(word)) {
            return;
        }
        // Outside a number-commit scene only the last commit matters.
        if (!decoding && (callback == null || !callback.isNumberCommitScene())) {
            committed.clear();
        }
        // Repeated words are stored again; isRecorded only asks whether a word is present.
        committed.add(word);
    }

    void reset() {
        committed.clear();
    }
}
