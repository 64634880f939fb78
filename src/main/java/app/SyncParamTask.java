package app;

import com.iflytek.inputmethod.speechengine.msc.impl.MscRecognizer;
import com.iflytek.msc.impl.MscParam;

import java.util.concurrent.Callable;

/**
 * Runs on the recognizer thread: logs the engine in with the stored parameters and server and
 * answers whether it worked. The recognizer reuses one task, setting new values before each run.
 */
public class SyncParamTask implements Callable<Object> {
    private final MscRecognizer recognizer;
    private MscParam param;
    private String server;

    public SyncParamTask(MscRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    public void setParam(MscParam param) {
        this.param = param;
    }

    public void setServer(String server) {
        this.server = server;
    }

    @Override
    public Object call() {
        boolean ok = recognizer.getEngine().init(param, server);
        recognizer.setState(ok ? RecognizerState2.INITED : RecognizerState2.UNINIT);
        return Boolean.valueOf(ok);
    }
}
