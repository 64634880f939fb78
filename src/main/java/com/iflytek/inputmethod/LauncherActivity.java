/*
 * A splash-based launcher screen: after the base onCreate, it creates a SettingsOpenLogger with
 * the bundle context and true, clears any pending notification badge, then applies the theme
 * overlays.
 */
package com.iflytek.inputmethod;

import android.os.Bundle;

import app.SettingsOpenLogger;

import com.iflytek.inputmethod.common.util.BadgeUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.wizard.AbsSplashActivity;

public class LauncherActivity extends AbsSplashActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SettingsOpenLogger(getBundleContext(), true);
        // The badge is cleared only when the stored count is positive, and the count is reset to 0
        // so later launches skip the clear.
        if (AssistSettings.getNotifyBadgeNumber() > 0) {
            BadgeUtils.clearBadge(this);
            AssistSettings.setNotifyBadgeNumber(0);
        }
        OplusGlobalColorUtil.applyThemeOverlays(this);
    }
}
