/*
 * Decides whether to show a new-feature dialog when the settings are opened from the launcher, and
 * owns that dialog. checkAndShowNewFeature needs an intent with extras whose launcher_from_desktop
 * value is "default". It then asks EntryViewUtils whether the feature should be shown, and shows
 * the dialog only when YunYinTypeConstants.isYunYinNewFeature() is false. After showing, it stores
 * the app version code. The dialog is built once and reused until dismissDialog drops it.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.settingprocess.constants.YunYinTypeConstants;
import com.iflytek.inputmethod.depend.settingprocess.utils.EntryViewUtils;

public class NewFeatureDialogManager {
    private Context context;
    private AssistProcessService assistService;
    private Dialog dialog;

    public NewFeatureDialogManager(Context context, AssistProcessService assistService) {
        this.context = context;
        this.assistService = assistService;
    }

    public  void  checkAndShowNewFeature(Intent intent) {
        if (Logging.isDebugLogging()) {
            Logging.d("NewFeatureDialogManager", "showYunyinUpdateDialog1 " + intent);
        }
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // An intent with no extras at all stops here, before the string extra is read.
            if (bundle != null) {
                String type = intent.getStringExtra("launcher_from_desktop");
                if (Logging.isDebugLogging()) {
                    Logging.d("NewFeatureDialogManager", "showYunyinUpdateDialog2 " + type);
                }

                // Only the exact value "default" qualifies; a missing extra or any other value
                // skips the dialog.
                if (type != null && type.equals("default")) {
                    boolean bShowNewFeatureFirst = EntryViewUtils.isShowNewFeature(context, assistService);
                    if (Logging.isDebugLogging()) {
                        Logging.d("NewFeatureDialogManager", "showYunyinUpdateDialog3 " + bShowNewFeatureFirst);
                    }
                    if (bShowNewFeatureFirst) {
                        if (!YunYinTypeConstants.isYunYinNewFeature()) {
                            if (Logging.isDebugLogging()) {
                                Logging.d("NewFeatureDialogManager", "showYunyinUpdateDialog4 ");
                            }
                            showNewFeatureDialog();
                            if (context != null) {
                                Context appContext = context.getApplicationContext();
                                // Stores the current version code under the key that
                                // YunyinGuideView.recordFirstInstall reads, where a stored 0 marks
                                // a first install.
                                AssistSettings.setInt("setting_last_version_newfeature", PackageUtils.getAppVersionCode(appContext.getPackageName(), appContext));
                            }
                        }
                    }
                }
            }
        }
    }


    public void showNewFeatureDialog() {
        // Built only on the first call; later calls reuse the same dialog until dismissDialog
        // clears it.
        if (dialog == null) {
            View view = null;
            view = LayoutInflater.from(context).inflate(LayoutRes4.update_dialog_content, null);
            TextView contentView = (TextView) view.findViewById(IdRes.update_content);
            contentView.setText(context.getString(StringRes4.tip_new_feature));
            contentView = (TextView)view.findViewById(IdRes.update_tips);
            // The tips line of the shared update layout is hidden, so only the new-feature text
            // shows.
            contentView.setVisibility(View.GONE);

            String title = context.getString(StringRes4.new_feature_title);
            String btn = context.getString(StringRes4.button_text_iknown);
            dialog = DialogUtils.createCustomDialog(context, title, view, btn,null, null, null);
        }

        // Showing is skipped when the dialog is already visible. An exception from show is caught,
        // so the caller continues either way.
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Nulling the field makes the next showNewFeatureDialog build a new dialog from scratch.
        dialog = null;
    }
}
