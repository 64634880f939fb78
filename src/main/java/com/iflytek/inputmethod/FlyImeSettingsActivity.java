/*
 * A splash-based settings screen: after the base onCreate, it creates a SettingsOpenLogger with
 * the bundle context and false, then applies the theme overlays.
 */
package com.iflytek.inputmethod;

import android.os.Bundle;

import app.SettingsOpenLogger;

import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.wizard.AbsSplashActivity;

public class FlyImeSettingsActivity extends AbsSplashActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SettingsOpenLogger(getBundleContext(), false);
        OplusGlobalColorUtil.applyThemeOverlays(this);
    }
}
