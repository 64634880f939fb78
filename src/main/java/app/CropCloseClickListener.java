/*
 * Click handler that ends the crop screen: any click on its view calls finish on the CropActivity
 * passed to the constructor.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop.CropActivity;

public class CropCloseClickListener implements View.OnClickListener {

    final CropActivity activity;

    public CropCloseClickListener(CropActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
