/*
 * Collects HttpDNS request timing into an InterfaceMonitorLog stored on the shared HttpDnsHelper
 * and hands it to the assist service's monitor logger. onRequestStart must come first because it
 * creates the log. The end and response-start calls only fill the log in while it exists. onResult
 * or onError then stamps the outcome, submits the log and clears the helper's field so the next
 * request starts fresh.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.httpdns.HttpDnsHelper;
import com.iflytek.inputmethod.blc.net.httpdns.interfaces.HttpDnsLogCallback;
import com.iflytek.inputmethod.depend.datacollect.MonitorLogger;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;

public class HttpDnsMonitorCallback implements HttpDnsLogCallback {
    final HttpDnsHelper helper;

    public HttpDnsMonitorCallback(HttpDnsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onRequestStart(String cmd, long time) {
        // Each request gets a new random trace id, and the newly obtained log replaces any log
        // left on the helper from an earlier request.
        String traceId = StringUtils.getRandomUUid();
        this.helper.mMonitorInfo = InterfaceMonitorLog.obtain();
        this.helper.mMonitorInfo.setTraceId(traceId);
        this.helper.mMonitorInfo.setCmd(cmd);
        this.helper.mMonitorInfo.setStartRequest(time);
    }

    @Override
    public void onRequestEnd(String originalIp, String redirectIp, String originalUrl, String redirectUrl, long time) {
        // Calls made before onRequestStart, or after a result has cleared the log, are ignored.
        if (this.helper.mMonitorInfo != null) {
            this.helper.mMonitorInfo.setEndRequest(time);
            this.helper.mMonitorInfo.setOriginalIp(originalIp);
            this.helper.mMonitorInfo.setRedirectIp(redirectIp);
            this.helper.mMonitorInfo.setOriginalUrl(originalUrl);
            this.helper.mMonitorInfo.setRedirectUrl(redirectUrl);
        }

    }

    @Override
    public void onResponseStart(long time) {
        if (this.helper.mMonitorInfo != null) {
            this.helper.mMonitorInfo.setStartResponse(time);
        }

    }

    @Override
    public void onResult(long time) {
        if (this.helper.mMonitorInfo != null) {
            this.helper.mMonitorInfo.setState("success");
            this.helper.mMonitorInfo.setErrorCode("000000");
            this.helper.mMonitorInfo.setEndResponse(time);
            MonitorLogger monitorLogger = this.helper.mAssistService.getMonitorLogger();
            // Returning here also skips the reset at the end, so the filled log stays on the
            // helper until the next onRequestStart replaces it.
            if (monitorLogger == null) {
                return;
            }

            monitorLogger.collectInterfaceMonitorLog(this.helper.mMonitorInfo);
            if (Logging.isDebugLogging()) {
                Logging.i("httpdns", "SettingTabView onResult, collectInterfaceMonitorLog , state =success");
            }
        }

        this.helper.mMonitorInfo = null;
    }

    @Override
    public void onError(int code, String details) {
        if (this.helper.mMonitorInfo != null) {
            this.helper.mMonitorInfo.setState("failure");
            // The numeric code is stored as its decimal string; for example, 404 becomes "404".
            this.helper.mMonitorInfo.setErrorCode(String.valueOf(code));
            this.helper.mMonitorInfo.setErrorDetails(details);
            MonitorLogger monitorLogger = this.helper.mAssistService.getMonitorLogger();
            if (monitorLogger == null) {
                return;
            }

            monitorLogger.collectInterfaceMonitorLog(this.helper.mMonitorInfo);
            if (Logging.isDebugLogging()) {
                Logging.i("httpdns", "SettingTabView onError, collectInterfaceMonitorLog , state =failure");
            }
        }

        this.helper.mMonitorInfo = null;
    }
}
