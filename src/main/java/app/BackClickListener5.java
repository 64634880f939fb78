/*
 * Forwards a click on the view it is attached to into the held settings activity's back handling,
 * so the click acts like pressing Back.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.setting.container.NormalSettingActivity;

public class BackClickListener5 implements View.OnClickListener {
    final NormalSettingActivity activity;

    public BackClickListener5(NormalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
