/*
 * Handles a tap on one entry of the interesting-function list. It logs the operation with the
 * entry's position and opens the entry's URL in the in-app web page.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.ab.bz.AbTestHelper;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.wizard.abtest.layout.InterestingFuncCenterActivity;

import java.util.HashMap;

public class InterestingFuncClickListener implements View.OnClickListener {
    final InterestingFuncCenterActivity.FuncItem item;
    final InterestingFuncCenterActivity.FuncAdapter owner;
    final int index;

    public InterestingFuncClickListener(InterestingFuncCenterActivity.FuncAdapter owner, int index, InterestingFuncCenterActivity.FuncItem item) {
        this.owner = owner;
        this.index = index;
        this.item = item;
    }

    public void onClick(View view) {
        HashMap<String, String> logMap = new HashMap<>();
        // Positions are logged one-based, so the entry at index 0 is sent as "1".
        logMap.put("d_entry", String.valueOf(this.index + 1));
        // Users in the activation-guide test are logged twice: once to the A/B log and once to the
        // regular log below.
        if (AbTestHelper.isInActivationGuideTest()) {
            LogAgent.collectAbTestOpLog("FT18702", logMap);
        }
        LogAgent.collectOpLog("FT18702", logMap);
        CommonSettingUtils.launchMmpActivity(this.owner.activity.getApplicationContext(), this.item.url, false, -1);
    }
}
