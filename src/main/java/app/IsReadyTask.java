package app;

import com.iflytek.inputmethod.speechengine.msc.impl.MscRecognizer;

import java.util.concurrent.Callable;

/**
 * Runs on the recognizer thread and answers whether the recognizer's engine has logged in.
 */
public class IsReadyTask implements Callable<Object> {
    private final MscRecognizer recognizer;

    public IsReadyTask(MscRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public Object call() {
        // Any state other than UNINIT counts as ready; the answer is a boxed Boolean.
        return Boolean.valueOf(recognizer.getState() != RecognizerState2.UNINIT);
    }
}
