/*
 * Broadcast receiver that turns package add and remove broadcasts into handler messages for the
 * activity: code 4 for an added package and code 3 for a removed one, each carrying the bare
 * package name.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.plugin.view.PluginActivity;

public class PackageChangeReceiver extends BroadcastReceiver {
    final PluginActivity activity;
    public PackageChangeReceiver(PluginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String packageName;
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            packageName = intent.getDataString();
            // The data string has the form package:name, so skipping the seven letters of package
            // plus the colon leaves the name, e.g. package:a.b becomes a.b.
            packageName = packageName.substring("package".length() + 1);
            // Posts nothing if the package is still installed when the broadcast arrives.
            if (!PackageUtils.isPackageInstalled(activity, packageName)) {
                Message m = PluginActivity.getHandler(activity).obtainMessage(3, packageName);
                m.sendToTarget();
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            packageName = intent.getDataString();
            packageName = packageName.substring("package".length() + 1);
            Message m = PluginActivity.getHandler(activity).obtainMessage(4, packageName);
            m.sendToTarget();
        }
    }
}
