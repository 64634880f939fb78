/*
 * Click handler that closes the popup by finishing the MmpPopupActivity it was created with.
 */
package app;

import android.view.View;

import com.iflytek.viafly.mmp.MmpPopupActivity;

public class CloseClickListener2 implements View.OnClickListener {
    final MmpPopupActivity activity;

    public CloseClickListener2(MmpPopupActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.finish();
    }
}
