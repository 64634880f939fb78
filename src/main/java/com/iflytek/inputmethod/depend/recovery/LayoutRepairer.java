package com.iflytek.inputmethod.depend.recovery;

import android.content.Context;

import app.ConfigLoader;

import com.iflytek.inputmethod.depend.recovery.internal.RecoveryManager;

import java.util.Map;

/**
 * Takes a crash that follows a keyboard layout change (recovery action 8) and goes back to the
 * default layout by removing the stored layout id.
 */
public class LayoutRepairer implements CrashRepairer {

    private static final int ACTION_LAYOUT = 8;

    private final Context mContext;

    public LayoutRepairer(Context context) {
        mContext = context;
    }

    @Override
    public boolean accept(int processId, Map<String, String> crashMsgExMap) {
        // Only the recent layout action matters; the crash details and count are not looked at.
        return RecoveryManager.hasRecentAction(mContext, ACTION_LAYOUT);
    }

    @Override
    public int repair(int processId, Map<String, String> crashMsgExMap) {
        ConfigLoader.remove("runconfig", "current_layout_id");
        // If removing the actions fails, the action stays recent, and a later crash within
        // ACTION_VALID_TIME is taken here again.
        RecoveryManager.removeRecentActions(mContext, ACTION_LAYOUT);
        return 1;
    }
}
