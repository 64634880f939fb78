/*
 * Reports the stored clean count as an operation log, then clears it, holding the shared clean
 * lock so other holders of that lock cannot touch the count in between.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.recovery.CleanRepairer;
import com.iflytek.inputmethod.depend.recovery.internal.RecoveryUtils;

import java.util.HashMap;
import java.util.Map;

public class CleanCountUploadTask implements Runnable {
    final CleanRepairer repairer;

    public CleanCountUploadTask(CleanRepairer repairer) {
        this.repairer = repairer;
    }

    @Override
    public void run() {
        int count;
        synchronized (CleanRepairer.SYNC) {
            count = RecoveryUtils.readCleanCount(repairer.mContext);
            // A count of zero or less sends nothing.
            if (count > 0) {
                final Map<String, String> log = new HashMap<>();
                log.put("opcode", "FT97005");
                log.put("d_clean_level", String.valueOf(count));
                LogAgent.collectLog("oplog", "oplog_recovery", log);
                if (Logging.isDebugLogging()) {
                    Logging.e("RecoveryManager", "upload : " + count);
                }
            }
            // Runs whether or not a log was sent, so the next run starts from a cleared count.
            RecoveryUtils.deleteCleanCount(repairer.mContext);
        }
    }
}
