/*
 * Click handler that switches the popup's menu view between GONE and VISIBLE. INVISIBLE is not
 * GONE, so a click from INVISIBLE sets GONE.
 */
package app;

import android.view.View;

import com.iflytek.viafly.mmp.MmpPopupActivity;

public class VisibilityToggleListener implements View.OnClickListener {
    final MmpPopupActivity activity;

    public VisibilityToggleListener(MmpPopupActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (MmpPopupActivity.getMenuView(activity).getVisibility() == View.GONE) {
            MmpPopupActivity.getMenuView(activity).setVisibility(View.VISIBLE);
        } else {
            MmpPopupActivity.getMenuView(activity).setVisibility(View.GONE);
        }
    }
}
