/*
 * Forwards crash and ANR events to RecoveryHelper after converting each BugEntity into a string
 * map.
 */
package app;

import android.content.Context;

import com.iflytek.crashcollect.bug.BugEntity;
import com.iflytek.crashcollect.bug.BugListener;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashCollectorHelper;
import com.iflytek.inputmethod.depend.recovery.RecoveryHelper;

import java.util.Map;

public final class CrashReportListener implements BugListener {
    final Context context;

    public CrashReportListener(final Context context) {
        this.context = context;
    }

    @Override
    public boolean onBug(final BugEntity entity, final int enableUpload) {
        final Map<String, String> crashData = CrashCollectorHelper.bug2Map(entity, enableUpload);

        final int result = RecoveryHelper.onCrash(context, crashData);

        // The bug counts as handled only when RecoveryHelper returns a positive value; zero or a
        // negative value gives false.
        return result > 0;
    }

    @Override
    public void onAnr(final BugEntity entity) {
        // ANR data is always converted with an upload flag of 0, and RecoveryHelper's result is
        // not used.
        final Map<String, String> anrData = CrashCollectorHelper.bug2Map(entity, 0);

        RecoveryHelper.onANR(context, anrData);
    }
}
