package app;

import com.iflytek.inputmethod.speechengine.msc.impl.MscRecognizer;

import java.util.concurrent.Callable;

/**
 * Runs on the speech handler's thread before an upload: logs the recognizer in when it is not yet,
 * since uploads need a logged-in engine. Answers whether it is logged in.
 */
class ContactTask implements Callable<Object> {
    final AsrInputImpl asrInput;

    ContactTask(AsrInputImpl asrInput) {
        this.asrInput = asrInput;
    }

    @Override
    public Object call() {
        MscRecognizer recognizer = asrInput.mscRecognizer;
        if (recognizer == null) {
            return Boolean.FALSE;
        }
        // Only an uninitialised recognizer is logged in; every other state counts as already
        // logged in.
        if (recognizer.getState() == RecognizerState2.UNINIT) {
            // The result of login becomes the answer, so a failed login reports that the engine is
            // not logged in.
            return Boolean.valueOf(recognizer.login());
        }
        return Boolean.TRUE;
    }
}
