/*
 * Click listener that finishes the PluginActivity it was built with, whichever view was clicked.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.plugin.view.PluginActivity;

public class CloseActivityClickListener implements View.OnClickListener {
    final PluginActivity activity;

    public CloseActivityClickListener(PluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
