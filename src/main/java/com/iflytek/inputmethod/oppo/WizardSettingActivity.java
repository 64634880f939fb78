/*
 * Wizard screen that shows an authority dialog with a cancel listener when the stored authority
 * state is not 1. When the state is 1, or when onCheck is invoked, it dismisses any dialog, opens
 * SettingsActivity and finishes itself.
 */
package com.iflytek.inputmethod.oppo;

import android.content.Intent;

import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.util.DialogBuilder;

/**
 * 设置向导界面
 * 
 */
public class WizardSettingActivity extends WizardActivity
{
    @Override
    protected final void showAuthorityDialog()
    {
        if (SettingPrefs.getAuthorityState() != 1)
        {
            // The null test keeps a repeat call from creating a second dialog while the first one
            // is still held.
            if (authorityDialog == null)
            {
                authorityDialog = DialogBuilder.createAuthority(this, true, this);
                authorityDialog.setOnCancelListener(new WizardCancelListener(this));
                authorityDialog.show();
            }
        }
        else
        {
            onCheck();
        }
    }

    @Override
    public void onCheck()
    {
        if (authorityDialog != null)
        {
            authorityDialog.dismiss();
        }
        Intent intent = new Intent(WizardSettingActivity.this, SettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
