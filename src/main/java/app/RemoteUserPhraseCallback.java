/*
 * Forwards a simple finish result to the phrase's operator listener, casting it to Integer and
 * passing null as the second argument. mOperatorListener is read at call time, and a
 * RemoteException from it is caught without further handling.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.service.data.impl.RemoteUserPhrase;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

public class RemoteUserPhraseCallback implements OnSimpleFinishListener {
    final RemoteUserPhrase phrase;

    public RemoteUserPhraseCallback(RemoteUserPhrase phrase) {
        this.phrase = phrase;
    }

    @Override
    public void onFinish(Object result) {
        forwardResult((Integer) result);
    }

    public void forwardResult(Integer result) {
        if (phrase.mOperatorListener != null) {
            try {
                phrase.mOperatorListener.onFinish(result, null);
            } catch (RemoteException localRemoteException) {
            }
        }
    }
}
