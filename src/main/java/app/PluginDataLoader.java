/*
 * Runnable that builds plugin list items into the supplied list from the activity's plugin manager
 * data. If no manager exists when it runs, the list is left untouched.
 */
package app;

import com.iflytek.inputmethod.plugin.view.PluginActivity;

import java.util.ArrayList;

public class PluginDataLoader implements Runnable {
    final PluginActivity activity;
    final ArrayList list;

    public PluginDataLoader(PluginActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        if (PluginActivity.getPluginManager(this.activity) != null) {
            PluginActivity.buildPluginItems(this.activity, PluginActivity.getPluginManager(this.activity).getPluginDatas(), this.list);
        }
    }
}
