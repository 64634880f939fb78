/*
 * Click handler that calls goBack on the browser core of the popup activity's browser container.
 */
package app;

import android.view.View;

import com.iflytek.viafly.mmp.MmpPopupActivity;

public class BackClickListener9 implements View.OnClickListener {
    final MmpPopupActivity activity;

    public BackClickListener9(MmpPopupActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.browserContainer.getBrowserCore().goBack();
    }
}
