/*
 * Click handler that reloads the current page through the browser core of the popup activity's
 * browser container.
 */
package app;

import android.view.View;

import com.iflytek.viafly.mmp.MmpPopupActivity;

public class ReloadClickListener implements View.OnClickListener {
    final MmpPopupActivity activity;

    public ReloadClickListener(MmpPopupActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.browserContainer.getBrowserCore().reload();
    }
}
