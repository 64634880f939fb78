/*
 * Forwards only the add-lexicon callback to an OnAitalkSetListener and ignores results, init and
 * destroy. It is attached just before words are added, so the caller gets that step's status code.
 */
package app;

import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener;
import com.iflytek.inputmethod.speech.api.interfaces.AitalkInputListener;

import java.util.ArrayList;

final class AitalkLexiconForwarder implements AitalkInputListener {
    /**
     * It is not null-checked; a null value fails only when an add-lexicon callback arrives.
     */
    final OnAitalkSetListener listener;

    AitalkLexiconForwarder(OnAitalkSetListener listener) {
        this.listener = listener;
    }

    @Override public void onAitalkResult(ArrayList<AitalkResult> arraylist, int i, boolean last) {}
    @Override public void onAitalkInit(int i) {}
    @Override public void onAitalkDestroy() {}
    @Override public void onAitalkAddLexicon(int i) { listener.onAitalkAddLexicon(i); }
}
