package com.iflytek.inputmethod.depend.recovery;

import android.content.Context;

import app.ConfigLoader;

import com.iflytek.inputmethod.depend.recovery.internal.RecoveryManager;

import java.util.Map;

/**
 * Takes a crash that follows a theme change (recovery action 4) and goes back to the default
 * theme: the stored theme id is removed, and an unset theme id is the built-in default theme.
 */
public class ThemeRepairer implements CrashRepairer {

    private static final int ACTION_THEME = 4;

    private final Context mContext;

    public ThemeRepairer(Context context) {
        mContext = context;
    }

    @Override
    public boolean accept(int processId, Map<String, String> crashMsgExMap) {
        // Any crash within ACTION_VALID_TIME of a theme change is put down to that change,
        // whatever the crash details say.
        return RecoveryManager.hasRecentAction(mContext, ACTION_THEME);
    }

    @Override
    public int repair(int processId, Map<String, String> crashMsgExMap) {
        ConfigLoader.remove("setting", "theme_id");
        // Without this, the same theme change would be blamed again for every crash until it aged
        // out.
        RecoveryManager.removeRecentActions(mContext, ACTION_THEME);
        return 1;
    }
}
