/*
 * Stores the handwriting keyboard setting chosen in a list dialog. The value goes to the floating
 * keyboard setting when floating is available, otherwise to the regular one. On the regular path,
 * choosing value 3 shows a notice dialog once.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;

class HcrSettingListener implements DialogInterface.OnClickListener {
    final String[] hcrSetting;
    final FunctionKeyHandler owner;

    HcrSettingListener(FunctionKeyHandler owner, String[] hcrSetting) {
        this.owner = owner;
        this.hcrSetting = hcrSetting;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int select = Integer.parseInt(this.hcrSetting[which]);
        dialog.dismiss();
        // The floating path returns right away and never shows the notice.
        if (FloatKeyboardState.isFloatAvailable()) {
            Settings.setHcrFloatKeyboardSetting(select);
            return;
        }
        Settings.setHcrKeyboardSetting(select);
        if (!RunConfig.isHandWriteSettingDialogRef() && Settings.getHcrKeyboardSetting() == 3) {
            // The flag is set before the dialog is shown, so the notice appears at most once while
            // the run flag stays set.
            RunConfig.setHandWriteSettingDialogRef(true);
            this.owner.imeShow.showDialog(DialogUtils.createAlertDialog(this.owner.context, this.owner.context.getString(StringRes3.setting_ref_title), this.owner.context.getString(StringRes3.handwrite_area_setting_title_toast), null, this.owner.context.getString(StringRes3.button_text_iknown)), false);
        }
    }
}
