/*
 * Counts a keyboard permission request on a pre-dialog click. It saves the click time as the last
 * request time and writes back the stored count plus one, so 0 becomes 1.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.permission.DynamicPermissionMainActivity;
import com.iflytek.libdynamicpermission.external.ImeDynamicPermissionHelper;

public class KeyboardPermissionRequestListenerAlt implements ImeDynamicPermissionHelper.OnPreDialogClickListener
{
    final DynamicPermissionMainActivity activity;

    public KeyboardPermissionRequestListenerAlt(final DynamicPermissionMainActivity activity)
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
