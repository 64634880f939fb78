package com.iflytek.inputmethod.depend.recovery;

import android.content.Context;

import com.iflytek.inputmethod.depend.gp.GreenPluginUtils;

import java.util.Map;

/**
 * An ANR while green plugins run: the green plugin runtime is asked to start over with its check.
 * Applies only where the green plugin runtime is available (GreenPluginUtils.hasGpAbility).
 */
public class GPPluginANRRepairer implements CrashRepairer {

    private final Context mContext;

    public GPPluginANRRepairer(Context context) {
        mContext = context;
    }

    @Override
    public boolean accept(int processId, Map<String, String> crashMsgExMap) {
        // Unlike GPPluginRepairer, no crash count is needed. Any ANR with details is taken while
        // the runtime is available.
        return crashMsgExMap != null && GreenPluginUtils.hasGpAbility(false);
    }

    @Override
    public int repair(int processId, Map<String, String> crashMsgExMap) {
        GreenPluginUtils.initGp(mContext, null, true);
        // 1 is the result that onANR passes back.
        return 1;
    }
}
