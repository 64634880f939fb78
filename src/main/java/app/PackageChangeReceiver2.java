/*
 * Turns package added and removed broadcasts into messages on the detail activity's UI handler. An
 * added package is reported only when it matches the plugin package shown on the page. Any removed
 * package is reported.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;

public class PackageChangeReceiver2 extends BroadcastReceiver {
    final PluginDetailActivity activity;

    public PackageChangeReceiver2(PluginDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        try {
            String pName;
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // The data string has the form "package:<name>", so skipping "package".length() +
                // 1 = 8 characters drops the scheme and its colon. For example,
                // "package:com.example.demo" gives "com.example.demo".
                pName = intent.getDataString().substring("package".length() + 1);
                if (pName.equals(PluginDetailActivity.getPluginPackageName(this.activity))) {
                    // Code 1 means an addition to PluginDetailActivityHandler, and the package
                    // name goes in obj.
                    PluginDetailActivity.getUiHandler(this.activity).obtainMessage(1, pName).sendToTarget();
                }
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                pName = intent.getDataString().substring("package".length() + 1);
                // Code 4 means a removal to PluginDetailActivityHandler. It is sent for every
                // removed package, not only the one shown.
                PluginDetailActivity.getUiHandler(this.activity).obtainMessage(4, pName).sendToTarget();
            }
        } catch (Exception e) {
        }
    }
}
