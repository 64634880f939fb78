/*
 * Keeps emoji update-guide state in RunConfig. recordDailyCommit counts commits per day, but only
 * while the guide flag is set, and disableUpdateGuide clears that flag, which ends the counting.
 * The other methods launch a settings screen for one fixed expression item and send one click log
 * carrying the given name.
 */
package app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class EmojiGuideHelper {
    private Context context;

    public EmojiGuideHelper(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return false;
    }

    public void recordDailyCommit() {
        // The counter is keyed by the day of month as a string. If today is "14" and the stored
        // date is "14", the count goes from n to n+1. Any other stored value resets the date to
        // "14" and the count to 1.
        if (RunConfig.getIsShowEmojiUpdateGuide()) {
            Calendar calendar = Calendar.getInstance();
            String today = String.valueOf(calendar.get(Calendar.DATE));
            if (TextUtils.equals(today, RunConfig.getEmojiCommitDate())) {
                RunConfig.setEmojiCommitTimes(RunConfig.getEmojiCommitTimes() + 1);
            } else {
                RunConfig.setEmojiCommitDate(today);
                RunConfig.setEmojiCommitTimes(1);
            }
        }
    }

    public void openEmojiSetting() {
        Bundle bundle = new Bundle();
        bundle.putString("Expression_ItemId", "ae298850-5704-11e3-949a-0800200c9a66");
        SettingLauncher.launch(context, bundle, 6912);
    }

    public void disableUpdateGuide() {
        RunConfig.setIsShowEmojiUpdateGuide(false);
    }

    public void logEmojiClick(String name) {
        Map<String, String> statsMap = new HashMap<>();
        statsMap.put("opcode", "FT36006");
        statsMap.put("d_click", name);
        LogAgent.collectOpLog(statsMap);
    }
}
