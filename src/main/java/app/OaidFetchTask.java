package app;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.iflytek.common.util.log.Logging;
import com.iflytek.oaid.PhoSymbolService;

/**
 * Asks the device-id SDK for the OAID; the answer comes to the service's OnSupport. A device
 * without an id provider is not asked again.
 */
public class OaidFetchTask implements Runnable {

    private final PhoSymbolService service;

    public OaidFetchTask(PhoSymbolService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            // A nonzero init code is only logged, and only with debug logging on; it does not lead
            // to a retry.
            int code = MdidSdkHelper.InitSdk(service.getApplicationContext(), Logging.isDebugLogging(), service);
            if (code != 0 && Logging.isDebugLogging()) {
                Logging.d("PhoSymbolService", "oaid init code " + code);
            }
        } catch (Throwable t) {
            PhoSymbolService.reportError(service, t);
            PhoSymbolService.scheduleRetry(service);
        }
    }
}
