/*
 * Forwards only the init and destroy callbacks to an OnAitalkSetListener and ignores result and
 * add-lexicon callbacks. It is attached before a release request so the caller hears when the
 * engine is torn down.
 */
package app;

import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener;
import com.iflytek.inputmethod.speech.api.interfaces.AitalkInputListener;

import java.util.ArrayList;

final class AitalkInitForwarder implements AitalkInputListener {
    /**
     * It is not null-checked; a null value fails only when init or destroy fires.
     */
    final OnAitalkSetListener listener;

    AitalkInitForwarder(OnAitalkSetListener listener) {
        this.listener = listener;
    }

    @Override public void onAitalkResult(ArrayList<AitalkResult> arraylist, int i, boolean last) {}
    @Override public void onAitalkInit(int i) { listener.onAitalkInit(i); }
    @Override public void onAitalkDestroy() { listener.onAitalkDestroy(); }
    @Override public void onAitalkAddLexicon(int i) {}
}
