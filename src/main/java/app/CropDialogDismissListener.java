/*
 * Closes the crop screen whenever the dialog it is attached to is dismissed, by whatever means, by
 * calling finish on the stored CropActivity.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop.CropActivity;

public class CropDialogDismissListener implements DialogInterface.OnDismissListener {
    final CropActivity activity;

    public CropDialogDismissListener(CropActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
