/*
 * Records a keyboard permission request when the user clicks the pre-request dialog. It stores the
 * current time as the last request time and raises the stored request count by one, for example
 * from 2 to 3.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.permission.DynamicPermissionMainActivity;
import com.iflytek.libdynamicpermission.external.ImeDynamicPermissionHelper;

public class KeyboardPermissionRequestListener implements ImeDynamicPermissionHelper.OnPreDialogClickListener
{
    final DynamicPermissionMainActivity activity;

    public KeyboardPermissionRequestListener(final DynamicPermissionMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClicked()
    {
        RunConfig.setDynamicPermissionKeyboardLastRequestTime(System.currentTimeMillis());
        RunConfig.setDynamicPermissionKeyboardRequestTimes(RunConfig.getDynamicPermissionKeyboardRequestTimes() + 1);
    }
}
