package com.iflytek.figi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.FrameConstants;
import app.Framework;

/**
 * Screen shown while the bundle of an activity the user opened is being installed (FlyApp maps
 * one to each process). It shows the install reminder; when the install finishes it opens the
 * activity (the intent given in the extra "figi_target_intent") or, on failure, tells the user
 * and closes. The extra "figi_target_class" names the activity whose bundle is installed.
 */
public class BaseReminderActivity extends Activity implements BundleInstallCallback {

    /**
     * Holds the Intent to start once the install succeeds; when it is absent, success just closes
     * this screen.
     */
    public static final String EXTRA_TARGET_INTENT = "figi_target_intent";
    /**
     * Required. Without it the activity finishes right away and starts no install.
     */
    public static final String EXTRA_TARGET_CLASS = "figi_target_class";

    private View reminderView;
    private CancelableTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // May be null. The layout is then empty, but onWait and onError still get called, with
        // null.
        reminderView = FrameConstants.installReminder.onCreateView(this);
        if (reminderView != null) {
            content.addView(reminderView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        setContentView(content);
        FrameConstants.installReminder.onWait(this, reminderView);
        String target = getIntent().getStringExtra(EXTRA_TARGET_CLASS);
        if (target == null) {
            finish();
            return;
        }
        // The install reports through this wrapper so that onDestroy can cut it off. A result that
        // arrives after this activity is gone is then dropped.
        task = new CancelableTask(this);
        Framework.installBundle(1, target, task);
    }

    @Override
    public void onFinish(InstallResult result) {
        // A result that comes after finish() has already run is ignored, so the target never
        // starts twice.
        if (isFinishing()) {
            return;
        }
        if (result.isSuccess()) {
            Intent targetIntent = getIntent().getParcelableExtra(EXTRA_TARGET_INTENT);
            if (targetIntent != null) {
                // Marks the start for the target side as coming after an asynchronous install.
                targetIntent.putExtra("figi_async_start_activity", true);
                startActivity(targetIntent);
            }
        } else {
            FrameConstants.installReminder.onError(this, reminderView);
        }
        // The screen closes on both success and failure. On failure that happens after onError has
        // run.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (task != null) {
            task.cancel();
        }
        super.onDestroy();
    }
}
