/*
 * Periodically wakes services of other packages: one by binding to an action in a fixed package
 * and unbinding once connected, the other by starting an explicit service component and then
 * reporting whether its process runs. checkWakeUp runs both checks, each gated by a BlcConfig
 * switch and by timestamps kept in AssistSettings, and each posts a delayed message (1 or 2) to
 * DispatchHandler when it passes. wakeUpLinxi, wakeUpLieBaoService and reportLieBaoStatus are
 * package-visible and are not called inside this class. After release, checks still write their
 * timestamps but post nothing.
 */
package app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.TreeMap;

public class LieBaoWakeUpHelper {
    final static String TAG = LieBaoWakeUpHelper.class.getSimpleName();
    
    /**
     * Shared with LinxiServiceConnection: it is set before bindService and cleared by the first
     * connection callback, so only one bind is outstanding at a time.
     */
    boolean isBinding = false;
    Context context ;
    private DispatchHandler handler;
    /**
     * Filled once in wakeUpLieBaoService and sent as d_manu by reportLieBaoStatus; it is null
     * before that.
     */
    private String manufacturer ;
    

    public LieBaoWakeUpHelper(Context context) {
        this.context = context;
        this.handler = new DispatchHandler(this);
    }
    
    /**
     * Both checks only post delayed messages and return at once.
     */
    public void checkWakeUp(){
        checkLinxiWakeUp();
        checkLieBaoWakeUp();
    }

    /**
     * Drops pending messages 1 to 3 and nulls the handler. Every later check tests for null, so it
     * stops posting but still writes its timestamp.
     */
    public void release() {   
        if (this.handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            this.handler = null;
        }
    }

    public void checkLinxiWakeUp() {
        if (BlcConfig.getConfigValue("010035") == 1) {
            long lastWakeTime = AssistSettings.getLastWakeLinxiTime();
            // 72,000,000 ms is 20 hours. The time is stamped before posting, so a bind that later
            // fails still waits another 20 hours; removeMessages keeps only one message 1 pending.
            if (System.currentTimeMillis() - lastWakeTime > 72000000L) {
                AssistSettings.setLastWakeLinxiTime(System.currentTimeMillis());
                if (this.handler != null) {
                    this.handler.removeMessages(1);
                    this.handler.sendEmptyMessageDelayed(1, 10000L);
                }
            }

        }
    }

    final void wakeUpLinxi() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "wakeUpLinxi");
        }
        if (PackageUtils.getAppVersion("com.iflytek.cmcc", context) != null) {
            try {
                Intent intent = new Intent();
                intent.setAction("com.iflytek.component.speechrecognizer");
                intent.setPackage("com.iflytek.cmcc");
                LinxiServiceConnection connection = new LinxiServiceConnection(this);
                // While a bind is still waiting for its callback, this call does nothing.
                if (!isBinding) {
                    isBinding = true;
                    context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "wakeLinxi.bindService");
                    }
                }
            } catch (Throwable e) {}
        }
    }

    private void checkLieBaoWakeUp() {
        int blcValue = BlcConfig.getConfigValue("010071");
        if (blcValue == 0) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "checkLieBaoWakeUp end because blcConfig = " + blcValue);
            }
            return;
        }
        long lastWakeTime = AssistSettings.getLastAppWakeUpTime();
        long currentTime = System.currentTimeMillis();
        // The config value is in hours, e.g. 24 gives 86,400,000 ms; a value of 0 lets this gate
        // pass.
        long defaultIntervalTime = BlcConfig.getConfigValue("110142") * 60 * 60 * 1000;
        if (currentTime - lastWakeTime < defaultIntervalTime) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "checkLieBaoWakeUp end because of lastAppWakeUpTime");
            }
            return;
        }
        long lastCheckWakeTime = AssistSettings.getLastAppWakeUpCheckTime();
        // A second, 30-minute gate (1,800,000 ms) applies to the check itself. Its stamp is
        // written before message 2 is posted, so repeated checks within that window return early.
        defaultIntervalTime = 1000 * 60 * 30;
        if (currentTime - lastCheckWakeTime < defaultIntervalTime) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "checkLieBaoWakeUp end because of lastAppWakeUpCheckTime");
            }
            return;
        }

        AssistSettings.setLastAppWakeUpCheckTime(currentTime);
        if (this.handler != null) {
            this.handler.removeMessages(2);
            this.handler.sendEmptyMessageDelayed(2, 10000L);
        }
    }

    final void wakeUpLieBaoService() {
        // When the package is absent, the wake time is still stamped, so the hours gate skips this
        // package until the interval passes.
        if (!PackageUtils.isPackageInstalled(context, "com.cleanmaster.mguard_cn")) {   
                AssistSettings.setLastAppWakeUpTime(System.currentTimeMillis());
                
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "checkLieBaoWakeUp end because package not installed");
                }
                return;
        }

        // A running process returns without stamping, so the check can retry once the 30-minute
        // gate allows.
        if (PackageUtils.isProcessRunning(context, "com.cleanmaster.mguard_cn:service")) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "checkLieBaoWakeUp end because process running");
            }
            return;
        }
        try {
            // The time is stamped before startService, so a start that throws, whose exception is
            // swallowed, still counts as a wake.
            AssistSettings.setLastAppWakeUpTime(System.currentTimeMillis());
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.cleanmaster.mguard_cn", "com.cleanmaster.api.CMAPIService"));
            intent.putExtra("source", context.getPackageName());
            context.startService(intent);
        } catch (Exception e) {}
        if (this.handler != null) {
            // The manufacturer is fetched only once, and before message 3 is posted with a 5
            // second delay.
            if(TextUtils.isEmpty(this.manufacturer)){
                this.manufacturer = PhoneInfoUtils.getTelephoneManufacturer();
            }
            this.handler.sendEmptyMessageDelayed(3, 5000L);
        }
    }

    /**
     * Reports suc or fail under opcode FT81001, depending on whether the service process is
     * running at call time.
     */
    final void reportLieBaoStatus(){
        if(PackageUtils.isProcessRunning(context, "com.cleanmaster.mguard_cn:service")){
            reportOpLog("FT81001", "suc", manufacturer);
        } else {
            reportOpLog("FT81001", "fail", manufacturer);
        }
    }
    
    private void reportOpLog(String Opcode, String retCode, String manuFacturer){
        // TreeMap orders the keys, so the params iterate as d_manu, d_ret, opcode.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("opcode", Opcode);
        params.put("d_ret", retCode);
        params.put("d_manu", manuFacturer);
        LogAgent.collectOpLog(params);
    }
}
