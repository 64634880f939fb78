/*
 * Permission callback that ends the given activity whatever the outcome. Both the granted and the
 * denied path first run the base listener's handling and then call finish, so the activity lives
 * only until the user answers the request.
 */
package app;

import com.iflytek.inputmethod.permission.DynamicPermissionMainActivity;
import com.iflytek.libdynamicpermission.external.BasePermissionListener;
import com.iflytek.libdynamicpermission.external.PermissionDeniedResponse;
import com.iflytek.libdynamicpermission.external.PermissionGrantedResponse;

public class FinishOnPermissionListener extends BasePermissionListener
{
    final DynamicPermissionMainActivity activity;

    public FinishOnPermissionListener(final DynamicPermissionMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(final PermissionGrantedResponse response)
    {
        super.onPermissionGranted(response);
        activity.finish();
    }

    @Override
    public void onPermissionDenied(final PermissionDeniedResponse response)
    {
        super.onPermissionDenied(response);
        activity.finish();
    }
}
