/*
 * Decides when the process may be ended through FIGI's enable handling. It tracks the foreground
 * app package and whether the input view is showing, and it listens for screen on and off
 * broadcasts. After each broadcast a delayed handler message queues EnableCheckTask, which reads
 * this shared state on the bundleUpdate queue. register and unregister attach and detach the
 * screen receiver, and getLauncherPackage resolves the home app.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;

import com.iflytek.sdk.thread.AsyncExecutor;

public class BundleUpdateEnableManager {

    Context context;
    /**
     * Written by EnableCheckTask on each run with the freshly resolved launcher.
     */
    String launcherPackage;

    /**
     * Written from input callbacks and read by EnableCheckTask from a queued task, hence volatile,
     * as is imeInUse.
     */
    volatile String frontPackage;

    volatile boolean imeInUse = false;

    /**
     * Main-looper handler that receives the delayed message 2 posted by ScreenStateReceiver and
     * calls checkProcess.
     */
    EnableHandler handler;

    private boolean registered;

    private ScreenStateReceiver screenReceiver;

    private IntentFilter screenFilter;

    public BundleUpdateEnableManager(Context context) {
        this.context = context;
        handler = new EnableHandler(this);
    }

    public void setFrontPackage(String pn) {
        frontPackage = pn;
    }

    public void markImeInUse() {
        imeInUse = true;
    }

    public void markImeIdle() {
        imeInUse = false;
    }

    final void checkProcess() {
        // Called from EnableHandler; the check itself runs as a task queued under "bundleUpdate".
        AsyncExecutor.executeSerial(new EnableCheckTask(this), "bundleUpdate");
    }

    public void register() {
        try {
            // The registered flag stops a second registration. The receiver and filter are built
            // once and reused by later register calls.
            if (!registered) {
                if (null == screenReceiver) {
                    screenReceiver = new ScreenStateReceiver(this);
                    screenFilter = new IntentFilter();
                    screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
                    screenFilter.addAction(Intent.ACTION_SCREEN_ON);
                }
                context.registerReceiver(screenReceiver, screenFilter);
                registered = true;
            }
        } catch (Exception e) {
        }
    }

    public void unregister() {
        try {
            if (registered) {
                context.unregisterReceiver(screenReceiver);
                registered = false;
            }
        } catch (Exception e) {
        }
    }

    String getLauncherPackage(Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = null;
        try {
            resolveInfo = context.getPackageManager().resolveActivity(
                    intent, 0);
        } catch (Exception e) {
        }
        // An unresolved home intent gives an empty string. A resolution to the "android" package
        // is also treated as no launcher.
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return "";
        }
        return resolveInfo.activityInfo.packageName.equals("android") ? ""
                : resolveInfo.activityInfo.packageName;
    }
}
