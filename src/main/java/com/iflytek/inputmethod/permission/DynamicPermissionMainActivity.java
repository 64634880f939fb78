/*
 * Runs one permission request flow per launch, picked by the "from" intent extra. From the
 * keyboard it asks for contacts alone, or for storage behind a pre-dialog, adding contacts when
 * the recorded keyboard request count is zero. From the logo menu it makes sure storage is granted
 * and then opens settings or a plugin detail page. onCreate copies the intent extras into fields,
 * onResume starts the flow once, and onStop logs which of three permissions are granted and then
 * finishes. The static accessors expose the settings bundle, view type, plugin flag, dialog
 * display and plugin launch to code outside the instance, such as the listeners handed this
 * activity.
 */
package com.iflytek.inputmethod.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.FinishOnPermissionListener;
import app.KeyboardPermissionRequestListener;
import app.KeyboardPermissionRequestListenerAlt;
import app.StoragePermissionListener;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;
import com.iflytek.libdynamicpermission.external.DynamicPermissionUtil;
import com.iflytek.libdynamicpermission.external.ImeDynamicPermissionHelper;
import com.iflytek.libdynamicpermission.external.MultiplePermissionsListenerOnKeyboard;
import com.iflytek.libdynamicpermission.external.SinglePermissionListenerOnKeyboard;

public class DynamicPermissionMainActivity extends FlytekActivity
{
    /**
     * Reset in onCreate and set after the first onResume, so a later onResume, for example after a
     * system permission dialog closes, does not start the flow again.
     */
    private boolean initialized;
    private String fromSource;
    private boolean gotoPlugin;
    private Bundle pluginBundle;
    private String pluginPackage;
    private String viewType;
    private String downloadOrigin;
    private Dialog permissionDialog;
    private Bundle settingBundle;
    /**
     * -1 means no settings page; handleLogoMenuRequest skips the settings launch for that value.
     */
    private int settingViewType = -1;
    private boolean onlyContactsNewUi;

    public static Bundle getSettingBundle(DynamicPermissionMainActivity activity) {
        return activity.settingBundle;
    }

    public static void showPermissionDialog(DynamicPermissionMainActivity activity, Dialog dialog) {
        activity.showDialog(dialog);
    }

    public static int getSettingViewType(DynamicPermissionMainActivity activity) {
        return activity.settingViewType;
    }

    public static boolean isGotoPlugin(DynamicPermissionMainActivity activity) {
        return activity.gotoPlugin;
    }

    public static void launchPluginDetail(DynamicPermissionMainActivity activity) {
        activity.openPluginDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Logging.isDebugLogging()) {
            Logging.i("DynamicPermission", "onCreate");
        }
        initialized = false;
        fromSource = getIntent().getStringExtra("from");
        gotoPlugin = getIntent().getBooleanExtra("is_goto_plugin", false);
        pluginBundle = getIntent().getBundleExtra("plugin_bundle");
        pluginPackage = getIntent().getStringExtra("key_plugin_package");
        viewType = getIntent().getStringExtra("key_view_type");
        downloadOrigin = getIntent().getStringExtra("download_origin");
        settingBundle = getIntent().getBundleExtra("launch_setting_bundle");
        // Defaults to 768 when the extra is missing, so the -1 check in handleLogoMenuRequest
        // trips only if a caller passes -1 explicitly.
        settingViewType = getIntent().getIntExtra("launch_setting_view_type",
                768);
        // Defaults to true, so a keyboard launch without this extra asks for contacts alone.
        onlyContactsNewUi = getIntent().getBooleanExtra("only_contacts_new_ui", true);
        destroyed = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Logging.isDebugLogging()) {
            Logging.i("DynamicPermission", "onNewIntent");
        }
    }

    /**
     * Set in onDestroy and cleared in onCreate and onResume; while true, showDialog does nothing.
     */
    private boolean destroyed;

    /**
     * 判断界面以请求权限,避免重复显示
     */
    @Override
    public void onResume() {
        super.onResume();
        destroyed = false;
        if (Logging.isDebugLogging()) {
            Logging.i("DynamicPermission", "onResume");
        }
        if (!initialized) {
            // Any other "from" value, or none, requests nothing, yet initialized is still set; the
            // activity then stays until onStop finishes it.
            if ("from_keyboard".equals(fromSource)) {
                if (onlyContactsNewUi) {
                    requestContactsPermission();
                } else {
                    requestKeyboardPermissions();
                }
            } else if ("from_logo_menu".equals(fromSource)) {
                handleLogoMenuRequest();
            }
            initialized = true;
        }
    }

    /**
     * 避免权限页面未关闭
     */
    @Override
    protected void onStop() {
        super.onStop();

        // The three checks and the log run only on Android M and above, but finish runs on every
        // version, so each stop closes the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final boolean hasStorage = DynamicPermissionUtil.checkPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            final boolean hasPhoneState = DynamicPermissionUtil.checkPermission(getApplicationContext(),
                    Manifest.permission.READ_PHONE_STATE);
            final boolean hasContacts = DynamicPermissionUtil.checkPermission(getApplicationContext(),
                    Manifest.permission.READ_CONTACTS);

            // The second argument is "1" for a logo-menu launch and "0" for any other source.
            ImeDynamicPermissionHelper.collectOpLog("FT84002", "from_logo_menu".equals(fromSource) ? "1" : "0",
                    hasStorage, hasPhoneState, hasContacts);
        }

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestContactsPermission() {
        shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS);
        // Requests READ_CONTACTS alone with the application context; the listener holds this
        // activity so the result can reach it.
        ImeDynamicPermissionHelper.requestSinglePermission(getApplicationContext(),
                Manifest.permission.READ_CONTACTS,
                new FinishOnPermissionListener(this));
    }

    /**
     * 输入法触发权限申请
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestKeyboardPermissions() {
        // A zero request count makes both storage and contacts candidates; any other count offers
        // storage only. The array returned by checkPermissions is what gets requested.
        final boolean showAllPermissions =
                RunConfig.getDynamicPermissionKeyboardRequestTimes() == 0;
        final String[] requestKeyboardPermissions;
        if (showAllPermissions) {
            requestKeyboardPermissions = DynamicPermissionUtil.checkPermissions(
                    getApplicationContext(), new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_CONTACTS});
        } else {
            requestKeyboardPermissions = DynamicPermissionUtil.checkPermissions(
                    getApplicationContext(), new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
        // A null or empty result means nothing to ask, and the activity finishes.
        if (requestKeyboardPermissions != null && requestKeyboardPermissions.length > 0) {
            final Dialog dialog;
            // The multi-permission dialog is used only for a zero count with two entries returned;
            // a zero count with one entry, or any later count, asks for element 0 alone.
            if (showAllPermissions && requestKeyboardPermissions.length > 1) {
                dialog = ImeDynamicPermissionHelper.requestMultiplePermissionsWithPreDialog(this,
                        requestKeyboardPermissions,
                        new MultiplePermissionsListenerOnKeyboard(this),
                        new KeyboardPermissionRequestListener(this));
            } else {
                dialog = ImeDynamicPermissionHelper.requestSinglePermissionWithPreDialog(this,
                        requestKeyboardPermissions[0],
                        new SinglePermissionListenerOnKeyboard(this),
                        new KeyboardPermissionRequestListenerAlt(this));
            }
            // A null dialog from the helper closes the activity at once instead of leaving it
            // waiting.
            if (dialog == null) {
                finish();
            } else {
                showDialog(dialog);
            }
        } else {
            finish();
        }
    }

    private void handleLogoMenuRequest() {
        if (DynamicPermissionUtil.checkPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // With storage granted, settings open only when a bundle is present, the view type is
            // not -1 and gotoPlugin is false; otherwise the plugin page opens if gotoPlugin is
            // set. Either way, or with neither, the activity finishes.
            if (settingBundle != null && settingViewType != -1 && !gotoPlugin) {
                SettingLauncher.launch(getApplicationContext(), settingBundle, settingViewType);
            } else if (gotoPlugin) {
                openPluginDetail();
            }
            finish();
        } else {
            // Without storage nothing finishes here; the outcome is left to the listener.
            ImeDynamicPermissionHelper.requestSinglePermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    new StoragePermissionListener(this));
        }
    }

    private void openPluginDetail() {
        final Intent intent = new Intent(getApplicationContext(),
                PluginDetailActivity.class);
        intent.putExtra("key_plugin_package", pluginPackage);
        // The view type is always "DetailView"; the viewType field read in onCreate is not used
        // here.
        intent.putExtra("key_view_type", "DetailView");
        // The plugin bundle takes precedence, and the download origin is sent only when no bundle
        // was given.
        if (pluginBundle != null) {
            intent.putExtra("plugin_default_bundle", pluginBundle);
        } else {
            intent.putExtra("download_origin", downloadOrigin);
        }
        // NEW_TASK starts the page in its own task, and SINGLE_TOP with CLEAR_TOP reuse an
        // existing detail page in that task instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void showDialog(Dialog dialog) {
        // Skipped after onDestroy, since showing a dialog on a destroyed activity would attach a
        // window to a dead one.
        if (!destroyed) {
            // At most one dialog is kept: any earlier one is dismissed and dropped before the new
            // one is stored, and onDestroy dismisses whatever remains.
            if (permissionDialog != null) {
                permissionDialog.dismiss();
                permissionDialog = null;
            }
            permissionDialog = dialog;
            // Not cancelable, so the back key or a touch outside cannot close the pre-dialog.
            permissionDialog.setCancelable(false);
            permissionDialog.show();
        }
    }
}
