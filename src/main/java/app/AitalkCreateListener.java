/*
 * Adapts the callbacks from creating the recognizer into an OnAitalkSetListener. Only init and
 * destroy events are passed through; result and add-lexicon callbacks are dropped.
 */
package app;

import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener;
import com.iflytek.inputmethod.speech.api.interfaces.AitalkInputListener;

import java.util.ArrayList;

final class AitalkCreateListener implements AitalkInputListener {
    /**
     * The receiver of forwarded events. It has no null check, so a null listener fails only when
     * an init or destroy callback arrives.
     */
    final OnAitalkSetListener listener;

    AitalkCreateListener(OnAitalkSetListener listener) {
        this.listener = listener;
    }

    @Override public void onAitalkResult(ArrayList<AitalkResult> arraylist, int i, boolean last) {}
    @Override public void onAitalkInit(int i) { listener.onAitalkInit(i); }
    @Override public void onAitalkAddLexicon(int i) {}
    @Override public void onAitalkDestroy() { listener.onAitalkDestroy(); }
}
