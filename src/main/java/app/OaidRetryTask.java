package app;

import com.iflytek.oaid.PhoSymbolService;
import com.iflytek.sdk.thread.AsyncExecutor;

/**
 * Asks for the OAID again, off the main thread.
 */
public class OaidRetryTask implements Runnable {

    private final PhoSymbolService service;

    public OaidRetryTask(PhoSymbolService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // This only hands a new fetch to the async executor, so the thread that runs it is not
        // blocked.
        AsyncExecutor.execute(new OaidFetchTask(service));
    }
}
