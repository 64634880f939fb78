/*
 * Reports the outcome of a bundle install as an "FT86006" operation log under
 * "oplog_bundleanalyze". The before and degrade strings are fixed when the listener is built and
 * sent with every result. They go out together with the finish time and the code, identity and
 * message from InstallResult.
 */
package app;

import com.iflytek.figi.BundleInstallCallback;
import com.iflytek.figi.InstallResult;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;
import java.util.Map;

class BundleInstallListener implements BundleInstallCallback {

    final AssistHandler2 handler;

    final String beforeValue;

    final String degradeValue;

    BundleInstallListener(AssistHandler2 handler, String beforeValue,
            String degradeValue) {
        this.handler = handler;
        this.beforeValue = beforeValue;
        this.degradeValue = degradeValue;
    }

    @Override
    public void onFinish(InstallResult result) {
        Map<String, String> map = new HashMap<>();
        map.put("opcode", "FT86006");
        map.put("d_type", "notice");
        map.put("d_before", beforeValue);
        map.put("d_degrade", degradeValue);
        map.put("d_time", String.valueOf(System.currentTimeMillis()));
        map.put("d_code", String.valueOf(result.code()));
        map.put("d_err_pkg", result.identity());
        map.put("d_err_msg", result.message());
        LogAgent.collectOpLog(map, "oplog_bundleanalyze");
    }
}
