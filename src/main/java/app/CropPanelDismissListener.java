/*
 * Dismiss listener that finishes the stored CropActivity, so dismissing the panel dialog it is
 * registered on also closes the crop screen.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop.CropActivity;

public class CropPanelDismissListener implements DialogInterface.OnDismissListener {

    final CropActivity activity;

    public CropPanelDismissListener(CropActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }

}
