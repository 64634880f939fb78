/*
 * Click handler that closes the skin search screen by calling finish on the activity it was built
 * with, whatever view was clicked.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

public class CloseClickListener implements View.OnClickListener {
    final SkinSearchActivity activity;

    public CloseClickListener(SkinSearchActivity activity) {
        this.activity = activity;
    }

    @Override // OnClickListener
    public void onClick(View view) {
        activity.finish();
    }
}
