/*
 * On Huawei devices, reads the install referrer and reports it as an operation log, at most once
 * while the has-run flag stays set. start checks the device, the flag, privacy authorization and a
 * remote config switch. The constructor sets the flag, builds the referrer client and hands the
 * connection to ReferrerConnectRunnable on a background executor. That runnable registers this
 * object as the listener, and onInstallReferrerSetupFinished then reads and logs the details.
 */
package app;

import android.content.Context;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.HashMap;
import java.util.Map;

public final class HuaweiAdReferrerManager implements InstallReferrerStateListener {
    /**
     * Evaluated once, when the class loads.
     */
    private static final boolean huawei = PhoneInfoUtils.isHuawei();
    InstallReferrerClient referrerClient;

    public static void start(Context context) {
        // A null context, an unauthorized user or a flag that is already set ends the call
        // silently.
        if (huawei && !RunConfig.getBoolean("key_huawei_ad_manager_has_run", false) && AssistSettings.isPrivacyAuthorized() && context != null) {
            // When the config switch is not 1 the flag is still set, so the check is not repeated
            // on later starts.
            if (BlcConfig.getConfigValue("010258") != 1) {
                RunConfig.setBoolean("key_huawei_ad_manager_has_run", true);
            } else {
                new HuaweiAdReferrerManager(context);
            }
        }
    }

    /**
     * start does not keep this instance; it stays reachable through the runnable and the listener
     * registration.
     */
    private HuaweiAdReferrerManager(Context context) {
        // The flag is set before the client is built, so a failure below still counts as the
        // single run.
        RunConfig.setBoolean("key_huawei_ad_manager_has_run", true);
        if (this.referrerClient == null) {
            try {
                // Debug logging puts the client into test mode.
                this.referrerClient = InstallReferrerClient.newBuilder(context).setTest(Logging.isDebugLogging()).build();
                AsyncExecutor.execute(new ReferrerConnectRunnable(this));
            } catch (Throwable th) {
            }
        }
    }

    public void onInstallReferrerSetupFinished(int result) {
        if (Logging.isDebugLogging()) {
            Logging.d("HuaweiAdService", "result " + result);
        }
        // Only a result of 0 goes on to read the details; any other code just ends after the debug
        // log.
        if (result == 0 && this.referrerClient != null) {
            try {
                ReferrerDetails details = this.referrerClient.getInstallReferrer();
                if (details != null) {
                    Map<String, String> logMap = new HashMap<>();
                    logMap.put("installtimestamp", String.valueOf(details.getInstallBeginTimestampMillisecond()));
                    logMap.put("clicktimestamp", String.valueOf(details.getReferrerClickTimestampMillisecond()));
                    logMap.put("channelID", details.getInstallReferrer());
                    logMap.put("opcode", "FT25501");
                    LogAgent.collectBxOpLog(logMap);
                    if (Logging.isDebugLogging()) {
                        Logging.d("HuaweiAdService", details.getInstallReferrer() + "\t" + details.getInstallBeginTimestampMillisecond() + "," + details.getReferrerClickTimestampMillisecond());
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    public void onInstallReferrerServiceDisconnected() {
    }
}
