/*
 * Drives the top-level input settings screen. Each onShow looks up the entry preferences in the
 * hosting activity and registers itself for their clicks, and a click either asks the controller
 * to switch to another page or opens a restore-defaults confirmation. The About entry carries a
 * badge that is shown once for each newly known upgrade version. The main-process and assist
 * services are bound in the constructor through listeners that store them here, and they are
 * unbound in onDestroy after the restore dialog is dismissed.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.preference.Preference;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;
import com.iflytek.inputmethod.setting.view.preference.ExtColorJumpPreference;

public class InputSettingsDialog extends BaseAssistDialog implements PreferenceClickHandler {
    private Context context;
    private BundleContext bundleContext;
    private SettingViewController actionHandler;
    private Preference personalizePreference;
    private Preference basicPreference;
    private Preference displayPreference;
    private Preference speechPreference;
    private Preference writingPreference;
    private Preference recoverAllPreference;
    private ExtColorJumpPreference aboutPreference;
    private Dialog recoverDialog;

    public InputSettingsDialog(Context context, SettingViewController actionHandler, BundleContext bundleContext) {
        this.context = context;
        this.bundleContext = bundleContext;
        this.actionHandler = actionHandler;
        this.bundleContext.bindService(IMainProcess.class.getName(), mainProcessListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
    }

    @Override
    public int getViewType() {
        // Each page is identified by a view type; the About entry below switches to 22016, the
        // value AboutSettingsDialog returns.
        return 2048;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setState2(int state2) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onShow(Intent args, boolean isFloat) {
        // Lookups are redone on every show and each one is null-checked, so a key missing from the
        // XML leaves that entry without a click handler.
        personalizePreference = ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(
                R.string.setting_personalize_key));
        if (personalizePreference != null) {
            personalizePreference.setOnPreferenceClickListener(this);
        }

        basicPreference = ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(R.string.setting_basic_key));
        if (basicPreference != null) {
            basicPreference.setOnPreferenceClickListener(this);
        }

        displayPreference = ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(
                R.string.setting_display_key));
        if (displayPreference != null) {
            displayPreference.setOnPreferenceClickListener(this);
        }

        speechPreference = ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(R.string.setting_speech_key));
        if (speechPreference != null) {
            speechPreference.setOnPreferenceClickListener(this);
        }

        writingPreference = ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(R.string.setting_wrtiing_key));
        if (writingPreference != null) {
            writingPreference.setOnPreferenceClickListener(this);
        }

        recoverAllPreference = ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(R.string.setting_recover_all_key));
        if (recoverAllPreference != null) {
            recoverAllPreference.setOnPreferenceClickListener(this);
        }

        aboutPreference = (ExtColorJumpPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(R.string.setting_about));
        if (aboutPreference != null) {
            aboutPreference.setOnPreferenceClickListener(this);
            // The badge appears only when config "010237" equals 1 and the last upgrade version
            // exceeds both the version already badged and the installed one. For example, 130
            // against a badged 120 and an installed 125 shows the badge and records 130, so the
            // next show hides it.
            if (BlcConfig.getConfigValue("010237") == 1) {
                int versionCode = RunConfig.getLastSauNewUpgradeVersion();
                if (versionCode > RunConfig.getAboutHasShowSauUpgradeVersion()
                        && versionCode > PackageUtils.getAppVersionCode(context.getPackageName(), context)) {
                    RunConfig.setAboutHasShowSauUpgradeVersion(versionCode);
                    aboutPreference.setBadgeState(View.VISIBLE);
                } else {
                    aboutPreference.setBadgeState(View.GONE);
                }
            } else {
                aboutPreference.setBadgeState(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog doesn't outlive the page, and cleared so a later click
        // recreates it.
        if (recoverDialog != null) {
            recoverDialog.dismiss();
            recoverDialog = null;
        }
        bundleContext.unBindService(assistServiceListener);
        bundleContext.unBindService(mainProcessListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public int getWidth() {
        // Supplies the preference XML resource for this page; getHeight below supplies its title
        // string resource.
        return R.xml.input_settings;
    }

    @Override
    public int getHeight() {
        return R.string.app_name;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Matching is by reference against the preferences captured in onShow.
        if (preference == personalizePreference) {
            // The first argument selects the target page; every call here passes 1 and null for
            // the other two arguments.
            actionHandler.switchTo(22272, 1, null);
            return true;
        } else if (preference == basicPreference) {
            actionHandler.switchTo(2304, 1, null);
            return true;
        } else if (preference == displayPreference) {
            actionHandler.switchTo(2560, 1, null);
            return true;
        } else if (preference == speechPreference) {
            actionHandler.switchTo(2816, 1, null);
            return true;
        } else if (preference == writingPreference) {
            actionHandler.switchTo(3072, 1, null);
            return true;
        } else if (preference == recoverAllPreference) {
            // Created lazily and reused; the null check after creation covers a factory that
            // returns no dialog.
            if (recoverDialog == null) {
                recoverDialog = OplusDialogUtils.createBottomDialogWithSingleButton(context, context.getString(R.string.setting_recover_all_title),
                        new RecoverAllClickListener(this));
            }
            if (recoverDialog != null && !recoverDialog.isShowing()) {
                recoverDialog.show();
            }
        } else if (preference == aboutPreference) {
            actionHandler.switchTo(22016, 1, null);
            return true;
        }
        // The restore branch reaches this line and reports false, as do preferences that match no
        // branch.
        return false;
    }

    /**
     * Package-private for RecoverAllClickListener. The main-process reset runs only when that
     * service is bound; the three notification flags are cleared and the toast is shown either
     * way.
     */
    final void recoverAll() {
        if (mainProcess != null) {
            mainProcess.handleRecoverAllSettings();
            mainProcess.recoverCustomSymbolData();
        }
        // turn off hot word, push and app update notifications
        AssistSettings.setBoolean("setting_hotword_notification_enable", false);
        AssistSettings.setBoolean("push_notification_enable_key", false);
        AssistSettings.setBoolean("app_upd_notification_enable_key", false);
        ToastUtils.show(context, context.getString(R.string.recover_all_toast), true);
    }

    /**
     * Set by the service listeners and null until bound, which is why recoverAll checks it before
     * use.
     */
    IMainProcess mainProcess;
    AssistProcessService assistService;
    /**
     * These initializers run before the constructor body, which binds with them.
     */
    private BundleServiceListener mainProcessListener = new InputMainProcessListener(this);
    private BundleServiceListener assistServiceListener = new InputAssistServiceListener(this);
}
