/*
 * Receives package-installed broadcasts and passes the bare package name to the model.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

final class PackageAddedReceiver2 extends BroadcastReceiver {
    /**
     * Held weakly so that the registered receiver does not keep the model alive.
     */
    private WeakReference<AppCategoryModel> ownerRef;

    PackageAddedReceiver2(AppCategoryModel owner) {
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            return;
        }
        AppCategoryModel owner = this.ownerRef.get();
        if (owner == null) {
            return;
        }
        // The data string has the form package:<name>; skipping "package".length() + 1 = 8
        // characters leaves, for example, com.example.app.
        String data = intent.getDataString();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // strip the "package:" scheme prefix
        String pkg = data.substring("package".length() + 1);
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        owner.onPackageAdded(pkg);
    }
}
