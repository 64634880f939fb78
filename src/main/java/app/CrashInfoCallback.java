/*
 * Adds extra fields to a crash report: an origin label derived from the tag given at construction,
 * and a foreground flag; doFastWork does nothing.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.base.CrashInfoFiller;
import com.iflytek.crashcollect.entity.CrashSnapshot;
import com.iflytek.inputmethod.depend.datacollect.crash.ImeDisplayStateHolder;

public class CrashInfoCallback implements CrashCallback {
    private Context context;
    private String originTag;

    public CrashInfoCallback(Context context, String originTag) {
        this.context = context;
        this.originTag = originTag;
    }

    @Override
    public void doFastWork(CrashSnapshot crashSnapshot, long crashTime) {
    }

    @Override
    public void fillExtraInfo(
            CrashSnapshot crashSnapshot, CrashInfoFiller crashInfoFiller
    ) {
        // With a null filler nothing is set.
        if (crashInfoFiller != null) {
            String originStr = "app";
            if (!TextUtils.isEmpty(originTag)) {
                // Tags that match neither pattern, and empty or null tags, keep the label "app".
                if (originTag.contains("GreenPlugin.Manager")) {
                    originStr = "extFrame";
                } else if (originTag.contains("GreenPlugin.P")) {
                    originStr = "extension";
                }
            }

            // Foreground is true only when CrashConfig.forceBackground is off and either the IME
            // was displayed or the SDK's own judgement says foreground; forceBackground overrides
            // both.
            crashInfoFiller.setCrashOrigin(originStr)
                    .setCrashForeground(
                            !CrashConfig.forceBackground
                                    && (ImeDisplayStateHolder.isImeDisplay()
                                        || crashInfoFiller.isForegroundCrashJudgeBySdk())
                    );
        }
    }
}
