/*
 * Opens the list dialog on click only when AssistSettings.isOplusOemNotShowTip() is false and
 * isOemNotShowPromptDialog() is true; in every other case the click does nothing.
 */
package com.iflytek.inputmethod.setting.view.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.garberex.appcompat.preference.COUIListPreference;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

public class OemColorListPreference extends COUIListPreference {

    public OemColorListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick() {
        if (!AssistSettings.isOplusOemNotShowTip()) {
            if (AssistSettings.isOemNotShowPromptDialog()) {
                super.onClick();
            }
        }
    }
}
