/*
 * Drives the About settings screen. It binds the main-process and assist services, and once the
 * screen is shown and both are connected it looks up its preferences in the hosting activity,
 * wires their click and change callbacks, loads the user-experience opt-in and labels whether a
 * newer version is known. Clicks route to feedback, help, privacy, agreement, new-feature and
 * update-check flows, several of them gated by network, permission and OEM prompt settings. The
 * opt-in lives in userExperienceEnabled: the consent dialog listeners change it, focus regain
 * pushes it back to the switch, and onPause writes it to both stores.
 */
package app;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.Preference;

import com.garberex.appcompat.preference.COUIJumpPreference;
import com.garberex.appcompat.preference.COUISwitchPreference;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.appconfig.AppConfig;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.assist.appconfig.IAppConfig;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.feedback.FeedbackUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.setting.view.preference.ExtColorJumpPreference;
import com.iflytek.inputmethod.setting.container.SysPreferenceActivity;
import com.iflytek.libdynamicpermission.external.DynamicPermissionHelper;
import com.iflytek.libdynamicpermission.external.DynamicPermissionUtil;
import com.iflytek.libversionupdate.SauVersionUpdateListener;
import com.iflytek.libversionupdate.VersionUpdateBySau;

public class AboutSettingsDialog extends BaseAssistDialog implements PreferenceChangeHandler,
        PreferenceClickHandler, SauVersionUpdateListener {
    /**
     * Package-private so the link span can launch pages with it; it must be a
     * SysPreferenceActivity, because every preference lookup casts it to one.
     */
    Context context;
    private BundleContext bundleContext;
    private COUIJumpPreference faqPreference;
    private COUIJumpPreference feedbackPreference;
    private COUIJumpPreference agreementPreference;
    /**
     * Package-private so the consent dialog listeners can check or uncheck it; it stays null until
     * refreshPreferences has run.
     */
    COUISwitchPreference userExperienceSwitch;
    private ExtColorJumpPreference versionPreference;
    private COUIJumpPreference newFeaturePreference;
    private COUIJumpPreference privacyPreference;
    private Dialog newFeatureDialog;
    /**
     * Both are set by the service listeners; refreshPreferences does nothing while either is null.
     */
    IMainProcess mainProcess;
    AssistProcessService assistService;
    /**
     * Holds the confirmed opt-in state; the switch's checked state can run ahead of it while the
     * consent dialog is open.
     */
    boolean userExperienceEnabled;
    /**
     * True from onShow until onPause, so preference setup waits for the screen to be visible.
     */
    private boolean shown;

    public AboutSettingsDialog(Context context, BundleContext bundleContext) {
        this.context = context;
        this.bundleContext = bundleContext;
        // The listener fields are initialized before this constructor body runs, even though they
        // are declared at the bottom, so they are non-null when bound here.
        this.bundleContext.bindService(IMainProcess.class.getName(), mainProcessListener);
        this.bundleContext.bindService(AssistProcessService.class.getName(), assistServiceListener);
    }

    @Override
    public int getViewType() {
        // The same value InputSettingsDialog passes to switchTo from its About entry.
        return 22016;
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
        super.onNewIntent(intent);
    }

    @Override
    public void onShow(Intent args, boolean isFloat) {
        super.onShow(args, isFloat);
        shown = true;
        // Covers the case where both services connected before the screen became visible.
        refreshPreferences();
    }

    @Override
    public void onPause() {
        shown = false;
        // If setup never ran, the opt-in was never loaded, so writing the default false would
        // overwrite the stored value.
        if (userExperienceSwitch == null) {
            return;
        }
        // Stored as 1 or 0 to match the == 1 test used when refreshPreferences reads it back.
        int userExperience = userExperienceEnabled ? 1 : 0;
        if (mainProcess != null) {
            mainProcess.setInt(4120, userExperience);
        }
        // Written locally even when the main process isn't bound.
        AssistSettings.setInt("user_experence_for_phone", userExperience);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bundleContext.unBindService(assistServiceListener);
        bundleContext.unBindService(mainProcessListener);
    }

    @Override
    public int getWidth() {
        // Supplies the preference XML resource for this page; getHeight below supplies its title
        // string resource.
        return R.xml.about_settings;
    }

    @Override
    public int getHeight() {
        return R.string.setting_about;
    }

    /**
     * Called from onShow and from both service listeners, so whichever of those three events comes
     * last performs the setup, and later calls redo it. Each lookup is cast and used without a
     * null check, so every key must exist in the page's XML.
     */
    final void refreshPreferences() {
        if (shown && mainProcess != null && assistService != null) {
            feedbackPreference = (COUIJumpPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(
                    R.string.setting_suggestion_feedback));
            feedbackPreference.setOnPreferenceClickListener(this);
            faqPreference = (COUIJumpPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(
                    R.string.setting_faq_help));
            faqPreference.setOnPreferenceClickListener(this);
            privacyPreference = (COUIJumpPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(
                    R.string.setting_privacy_statement_title));
            privacyPreference.setOnPreferenceClickListener(this);
            agreementPreference = (COUIJumpPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(
                    R.string.user_agreement));
            agreementPreference.setOnPreferenceClickListener(this);
            userExperienceSwitch = (COUISwitchPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(
                    R.string.setting_user_experience_title));
            userExperienceSwitch.setOnPreferenceClickListener(this);
            userExperienceSwitch.setOnPreferenceChangeListener(this);
            // The opt-in is read from the main process, so the switch shows the value that onPause
            // saved there.
            userExperienceEnabled = mainProcess.getInt(4120) == 1;
            userExperienceSwitch.setChecked(userExperienceEnabled);

            versionPreference = (ExtColorJumpPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(
                    R.string.app_version));
            context.getString(R.string.app_name);

            int versionCode = 0;
            // Update hints appear only when config "010237" equals 1. For example, a last known
            // upgrade version of 120 against an installed 110 labels the entry as having a new
            // version, while 110 or lower, or the config being off, labels it current.
            if (BlcConfig.getConfigValue("010237") == 1) {
                versionCode = RunConfig.getLastSauNewUpgradeVersion();
                if (versionCode > PackageUtils.getAppVersionCode(context.getPackageName(), context)) {
                    updateVersionState(true);
                } else {
                    updateVersionState(false);
                }
            } else {
                updateVersionState(false);
            }

            versionPreference.setJump(null);
            versionPreference.setOnPreferenceClickListener(this);
            // Concatenating with "" turns a null version name into the text "null" instead of
            // passing null.
            versionPreference.setSummary("" + AppEnvironment.getInstance(context).getVersionName());

            newFeaturePreference = (COUIJumpPreference) ((SysPreferenceActivity) context).findPreferenceByKey(context.getString(
                    R.string.setting_newfeature));
            newFeaturePreference.setOnPreferenceClickListener(this);
            newFeaturePreference.setJump(null);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Each branch compares by reference against the fields stored in refreshPreferences; the
        // method always reports the click as handled.
        if (preference == feedbackPreference) {
            // Feedback opens only when the tip check is false and the prompt-dialog check is true;
            // otherwise the OEM dialog is shown instead. The FAQ entry and the opt-in switch use
            // the same gate.
            boolean show = AssistSettings.isOplusOemNotShowTip();

            if (!show && AssistSettings.isOemNotShowPromptDialog()) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showNetworkError();
                } else {
                    // Without the media-location permission, a request runs and
                    // FeedbackPermissionListener launches feedback only if the permission is
                    // granted.
                    if (!DynamicPermissionUtil.checkPermission(context, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                        DynamicPermissionHelper.withContext(context)
                                .withPermission(Manifest.permission.ACCESS_MEDIA_LOCATION)
                                .withListener(new FeedbackPermissionListener(this))
                                .check();
                    } else {
                        launchFeedback();
                    }
                }
            } else {
                showOemDialog();
            }
        } else if (preference == faqPreference) {
            boolean show = AssistSettings.isOplusOemNotShowTip();
            if (!show && AssistSettings.isOemNotShowPromptDialog()) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showNetworkError();
                } else {
                    // Builds the help URL with a fixed df parameter and appends pcs=dark in dark
                    // mode, giving for example <help url>?df=01014001&pcs=dark.
                    String mmpUrl = UrlAddresses.getUrlNonblocking("usehelp") + "?df="
                            + "01014001";
                    if (RunConfig.isDarkModeEnabled()) {
                        mmpUrl += "&pcs=dark";
                    }
                    CommonSettingUtils.launchMmpActivity(context, mmpUrl, false, -1);
                }
            } else {
                showOemDialog();
            }
        } else if (preference == privacyPreference) {
            ImeOemChecker.getInstance().showPrivacyPage(context, false);
        } else if (preference == newFeaturePreference) {
            showNewFeatureDialog();
        } else if (preference == agreementPreference) {
            ImeOemChecker.getInstance().showUserAgreement(context, false);
        } else if (preference == versionPreference) {
            // The update check runs only under the same config value that governs the version
            // label; its result arrives in handleAfterSauCheckResultBack.
            if (BlcConfig.getConfigValue("010237") == 1) {
                new VersionUpdateBySau(context, 1).checkShowUpdateDialog(this);
            }
        }
        return true;
    }

    /**
     * Package-private so FeedbackPermissionListener can call it after a grant. The URL is built
     * only when the assist service is bound; otherwise null is passed to the launcher as is.
     */
    final void launchFeedback() {
        String activityResult = null;
        if (assistService != null) {
            IAppConfig appConfig = new AppConfig(context, assistService.getAppConfig());
            String destUrl = UrlAddresses.getUrlNonblocking("feedbackindexaddr");

            int cloudValue = 0;
            // cloudValue becomes 1 only when config "110087" equals 1.
            if (BlcConfig.getConfigValue("110087") == 1) {
                cloudValue = 1;
            }
            // Login state is read from the main process and treated as logged out while that
            // service is unbound.
            boolean isUserLogin = mainProcess != null ? mainProcess.getBoolean(8210) : false;
            // submitUid is the real user id when logged in, "1" when logged out but an id exists,
            // and "0" when there is no id.
            String submitUid = "0";
            if (isUserLogin) {
                submitUid = appConfig.getUserId();
            } else if (!TextUtils.isEmpty(appConfig.getUserId())) {
                submitUid = "1";
            }
            destUrl = FeedbackUtils.getFeedbackUrl(destUrl,
                    FeedbackUtils.getFeedbackParam(appConfig, cloudValue, null, -1, "0", submitUid));
            activityResult = destUrl;
        }
        CommonSettingUtils.launchMmpActivity(context, activityResult, context.getResources().getString(R.string.setting_suggestion_feedback), true, -1, true, false);
    }

    private void showNetworkError() {
        Toast.makeText(context, R.string.tip_connection_network_fail_toast, Toast.LENGTH_SHORT).show();
    }

    private void showNewFeatureDialog() {
        // Created on first use and reused afterwards; the isShowing check avoids showing it a
        // second time while it is open.
        if (newFeatureDialog == null) {
            newFeatureDialog = OplusDialogUtils.createOplusNormalAlertDialog(context,
                    context.getString(R.string.new_feature_title),
                    0,
                    context.getString(R.string.tip_new_feature),
                    null,
                    null,
                    context.getString(R.string.button_text_iknown),
                    null,
                    null);
        }
        if (!newFeatureDialog.isShowing()) {
            newFeatureDialog.show();
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true lets the switch flip at once, but turning it on only opens a consent
        // dialog, and userExperienceEnabled stays unchanged until Agree is pressed. Focus regain
        // then resets the switch to that flag. Turning it off clears the flag immediately.
        if (preference == userExperienceSwitch) {
            if (!AssistSettings.isOplusOemNotShowTip() && AssistSettings.isOemNotShowPromptDialog()) {
                if (((Boolean) newValue)) {
                    String content = context.getString(R.string.setting_reminder_content);
                    SpannableString spannableString = new SpannableString(content);

                    String accessibilityAgreement = context.getString(R.string.setting_reminder_content_link);
                    int length = accessibilityAgreement.length();
                    ClickableSpan clickableSpan = new UserImprovementLinkSpan(this);
                    // The link is taken to end one character before the content ends: with 40
                    // characters of content and an 8-character link, the span covers [31, 39),
                    // leaving the last character unstyled.
                    spannableString.setSpan(clickableSpan, spannableString.length() - length - 1,
                            spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    View contentView = LayoutInflater.from(context).inflate(R.layout.layout_user_experience_dialog_content, null);
                    TextView tvContent = contentView.findViewById(R.id.tv_content);
                    tvContent.setText(spannableString);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    Dialog dialog = OplusDialogUtils.createOplusNormalAlertDialog(context,
                            context.getString(R.string.setting_user_experience_notice),
                            contentView,
                            null,
                            context.getString(R.string.button_text_agree),
                            new UserExperienceAgreeListener(this),
                            context.getString(R.string.button_text_disagree),
                            new UserExperienceDisagreeListener(this),
                            null);
                    dialog.show();
                } else {
                    userExperienceEnabled = false;
                }
            } else {
                showOemDialog();
            }
        }
        return true;
    }

    private void showOemDialog() {
        // Stores the result in the inherited dialog field; a null result means nothing is shown.
        dialog = ImeOemChecker.getInstance().showOplusOemDialogForSettings(context);
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Restores the switch to the stored flag after a dialog closes, undoing a toggle the user
        // didn't confirm.
        if (hasFocus && userExperienceSwitch != null) {
            userExperienceSwitch.setChecked(userExperienceEnabled);
        }
    }

    @Override
    public void handleAfterSauCheckResultBack(int code, int hasUpdate, boolean background) {
        // Only a result code of 1 marks a new version; hasUpdate and background are not consulted.
        updateVersionState(1 == code);
    }

    /**
     * Needs versionPreference, so it can only run after refreshPreferences has looked it up. The
     * badge state is 0 for a new version and 1 otherwise.
     */
    private void updateVersionState(boolean status) {
        if (status) {
            versionPreference.setAssignment(context.getString(R.string.app_version_has_new));
            versionPreference.setBadgeState(0);
        } else {
            versionPreference.setAssignment(context.getString(R.string.app_version_been_new));
            versionPreference.setBadgeState(1);
        }
    }

    /**
     * These initializers run before the constructor body, which binds with them.
     */
    private BundleServiceListener mainProcessListener = new AboutMainProcessListener(this);
    private BundleServiceListener assistServiceListener = new AboutAssistServiceListener(this);
}
