/*
 * Handles the result of the storage permission request made by the permission activity. On grant,
 * it goes on to the settings page or the plugin detail page, then finishes the activity. On denial
 * on Android M and later, when no rationale would be shown, it shows a dialog leading to app info
 * and finishes the activity once that dialog is dismissed. Otherwise it finishes at once.
 */
package app;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;

import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.permission.DynamicPermissionMainActivity;
import com.iflytek.libdynamicpermission.external.BasePermissionListener;
import com.iflytek.libdynamicpermission.external.ImeDynamicPermissionHelper;
import com.iflytek.libdynamicpermission.external.PermissionDeniedResponse;
import com.iflytek.libdynamicpermission.external.PermissionGrantedResponse;

public class StoragePermissionListener extends BasePermissionListener
{
    final DynamicPermissionMainActivity activity;

    public StoragePermissionListener(final DynamicPermissionMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(final PermissionGrantedResponse response)
    {
        super.onPermissionGranted(response);
        // Settings open only with a non-null bundle, a view type other than -1 and the plugin flag
        // off. With the flag on, plugin detail opens instead; in any other case nothing opens.
        // finish runs in every case.
        if (DynamicPermissionMainActivity.getSettingBundle(activity) != null
                && DynamicPermissionMainActivity.getSettingViewType(activity) != -1
                && !DynamicPermissionMainActivity.isGotoPlugin(activity))
        {
            SettingLauncher.launch(activity
                    .getApplicationContext(), DynamicPermissionMainActivity.getSettingBundle(activity), DynamicPermissionMainActivity
                    .getSettingViewType(activity));
        }
        else if (DynamicPermissionMainActivity.isGotoPlugin(activity))
        {
            DynamicPermissionMainActivity.launchPluginDetail(activity);
        }
        activity.finish();
    }

    @Override
    public void onPermissionDenied(final PermissionDeniedResponse response)
    {
        super.onPermissionDenied(response);
        // The rationale check exists only from Android M. Below M the flag is false and the
        // activity simply finishes.
        boolean flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (flag)
        {
            final Dialog dialog = ImeDynamicPermissionHelper.createGoToAppInfoDialog(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Finishing waits for dismissal, so the activity stays open behind the dialog while it
            // is shown.
            dialog.setOnDismissListener(new FinishOnDismissListener(this));
            DynamicPermissionMainActivity.showPermissionDialog(activity, dialog);
        }
        else
        {
            activity.finish();
        }
    }
}
