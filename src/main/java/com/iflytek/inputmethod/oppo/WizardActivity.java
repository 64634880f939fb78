/*
 * Setup activity that guides the user to enable and select this input method, then switches its
 * content to a guide or settings view. On resume and on focus gain, a running IME process causes
 * message 2 to be posted and nothing else. Otherwise, if this method is in use the authority
 * dialog is shown; if not, the wizard view is shown, with button states set on focus. Confirming
 * the dialog leads to onCheck, which installs the guide or settings view, tracked in currentView.
 * onStop posts a reminder notification, and onResume cancels it.
 */
package com.iflytek.inputmethod.oppo;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.iflytek.inputmethod.download.NotificationFactory;
import com.iflytek.inputmethod.process.ImeProcessChecker;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.setting.SettingTabController;
import com.iflytek.inputmethod.setting.guide.GuideController;
import com.iflytek.inputmethod.setting.guide.ImeInfoHelper;
import com.iflytek.inputmethod.setting.guide.SettingHelper;
import com.iflytek.inputmethod.setting.guide.SetupCallback;
import com.iflytek.logcollection.IFlyLogger;
import com.iflytek.notification.NotificationController;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.DialogOnCheckListener;
import com.iflytek.util.ImeServiceHelper;

public class WizardActivity extends Activity implements View.OnClickListener, SetupCallback, DialogOnCheckListener {
    protected Dialog authorityDialog;
    private View wizardView;
    private View guideView;
    private SettingTabController settingsController;
    private View settingsView;
    View currentView;
    private Button enableButton;
    private Button useButton;
    private SettingHelper settingHelper;
    private GuideController guideController;
    private ImeInfoHelper imeInfoHelper;
    private boolean resumed = true;
    private Intent launchIntent;
    private boolean launchedFromApp;
    private long startTime;
    /**
     * destroyed is set in onDestroy before the handler is cleared.
     */
    boolean destroyed;
    boolean authorityConfirmed;
    ImeProcessChecker pendingTask;
    Dialog pickerDialog;
    /**
     * Nulled under the activity's lock in onDestroy; scheduleDelayedTick checks it under the same
     * lock.
     */
    private Handler handler = new WizardHandler(this);
    private boolean wizardReady;
    /**
     * Reset to true on every resume and cleared when the enable button opens system settings, so
     * leaving for those settings posts no reminder.
     */
    private boolean showNotificationOnStop = true;

    /**
     * Sets the confirmation flag and returns true.
     */
    static boolean setAuthorityConfirmed(WizardActivity activity) {
        activity.authorityConfirmed = true;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.wizardReady = SettingHelper.isWizardReady(this);
        this.launchIntent = getIntent();
        this.startTime = System.currentTimeMillis();

        readLaunchExtra();

        // Message 4 fires after 600 ms unless onDestroy removes it first.
        this.handler.sendEmptyMessageDelayed(4, 600);
    }

    private void readLaunchExtra() {
        // The extra defaults to true when it is absent, and each launch counted this way is
        // logged.
        launchedFromApp = this.launchIntent.getBooleanExtra("extra_launch_from_app", true);
        if (launchedFromApp) {
            IFlyLogger.collect(3, "1097", 1L);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.settingsController != null) {
            this.settingsController.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels the reminder that onStop posts under the same tag and id 0.
        NotificationController.newInstance(this).cancelNotification(
                WizardActivity.class.getSimpleName(), 0);

        this.showNotificationOnStop = true;
        // With the IME process running, any queued message 2 is replaced by one sent immediately,
        // and the rest of the resume handling is skipped.
        if (ImeProcessChecker.isImeRunning(this)) {
            this.handler.removeMessages(2);
            this.handler.sendEmptyMessage(2);
            return;
        }
        if (this.guideController != null) {
            this.guideController.onResume();
        }
        if (ImeServiceHelper.isOurInputMethodInUse(this)) {
            showAuthorityDialog();
        } else {
            showWizardView();
        }
        if (this.settingsController != null) {
            this.settingsController.onResume();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later settings-view creation and the controller see the newest intent and its
        // launch-from-app extra.
        this.launchIntent = intent;
        readLaunchExtra();
        if (this.settingsController != null) {
            this.settingsController.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.guideController != null) {
            this.guideController.onPause();
        }
        if (this.settingsController != null) {
            this.settingsController.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The reminder appears only when this method is not in use and the user did not leave
        // through the enable button.
        if (!ImeServiceHelper.isOurInputMethodInUse(this) && this.showNotificationOnStop) {
            Intent intent = new Intent(this, WizardActivity.class);
            // With SINGLE_TOP and CLEAR_TOP, tapping the notification reuses an existing instance,
            // which then receives onNewIntent.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            NotificationController controller = NotificationController.newInstance(this);
            Notification notif = NotificationFactory.buildNotification(this, R.drawable.ic_launcher,
                    intent, null, getString(R.string.notification_ime_not_in_use), getString(R.string.tap_to_set_ime));
            // Cancelling first and then posting under the same tag and id leaves exactly one
            // reminder.
            controller.cancelNotification(WizardActivity.class.getSimpleName(), 0);
            controller.postNotification(WizardActivity.class.getSimpleName(), 0, notif);
        }
        if (this.settingsController != null) {
            this.settingsController.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.settingsController != null) {
            this.settingsController.onDestroy();
        }
        if (this.guideController != null) {
            this.guideController.onDestroy();
        }
        this.destroyed = true;
        // Holding the lock while removing messages and nulling the handler means a concurrent
        // scheduleDelayedTick either finishes first or sees null and posts nothing.
        synchronized (this) {
            this.handler.removeMessages(2);
            this.handler.removeMessages(3);
            this.handler.removeMessages(1);
            this.handler.removeMessages(4);
            this.handler = null;
        }

        this.currentView = null;
        this.wizardView = null;
        this.settingsView = null;
        this.settingsController = null;
        this.enableButton = null;
        this.useButton = null;
        this.pendingTask = null;
        this.pickerDialog = null;
        this.launchIntent = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.settingsController != null) {
            this.settingsController.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void showAuthorityDialog() {
        // A blc state of 1 skips the dialog and goes straight to onCheck. Otherwise the dialog is
        // built once and kept, so repeated resumes or focus changes do not stack dialogs.
        // Cancelling it reaches onCancel through WizardCancelListener.
        int blc = SettingPrefs.getBlcState();
        if (blc != 1) {
            if (this.authorityDialog == null) {
                this.authorityDialog = DialogBuilder.createAuthority(this, true, this);
                this.authorityDialog.show();
                this.authorityDialog.setOnCancelListener(new WizardCancelListener(this));
            }
        } else {
            onCheck();
        }
    }

    private void showWizardView() {
        // The wizard view and its two buttons are inflated and wired only once.
        if (this.wizardView == null) {
            this.wizardView = LayoutInflater.from(this).inflate(R.layout.wizard_view, null);
            this.enableButton = (Button) this.wizardView.findViewById(R.id.wizard_button_enable);
            this.enableButton.setOnClickListener(this);
            this.useButton = (Button) this.wizardView.findViewById(R.id.wizard_button_use);
            this.useButton.setOnClickListener(this);
        }
        // setContentView is called only when switching views, so the view already shown is not
        // reset.
        if (this.wizardView != this.currentView) {
            setContentView(this.wizardView);
            this.currentView = this.wizardView;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (ImeProcessChecker.isImeRunning(this)) {
            this.handler.removeMessages(2);
            this.handler.sendEmptyMessage(2);
            return;
        }

        // Not enabled: only the enable button is active. In use: the authority dialog is shown.
        // Enabled but not in use: only the use button is active, and the enable button reads as
        // done.
        if (hasFocus) {
            if (!ImeServiceHelper.isOurInputMethodEnabled(this)) {
                showWizardView();
                this.enableButton.setEnabled(true);
                this.enableButton.setText(getString(R.string.wizard_ime_enable));
                this.useButton.setEnabled(false);
            } else if (ImeServiceHelper.isOurInputMethodInUse(this)) {
                showAuthorityDialog();
            } else {
                showWizardView();
                this.enableButton.setEnabled(false);
                this.enableButton.setText(getString(R.string.wizard_enabled));
                this.useButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wizard_button_enable) {
            showNotificationOnStop = false;
            Intent intent = new Intent();
            // API 11 and above open ACTION_INPUT_METHOD_SETTINGS; older levels start the
            // LanguageSettings component directly.
            if (ProcessManager.getInstance().getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
                intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
            } else {
                intent.setAction(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.LanguageSettings"));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Message 1 carries the hint text as its object and is delivered 500 ms after the
            // settings screen starts.
            Message msg = this.handler.obtainMessage(1,
                    getString(R.string.wizard_enable_toast));
            this.handler.sendMessageDelayed(msg, 500);
        } else if (id == R.id.wizard_button_use) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.showInputMethodPicker();
            // The same delayed message 1 is used, with the picker hint text.
            Message msg = this.handler.obtainMessage(1,
                    getString(R.string.wizard_pick_toast));
            this.handler.sendMessageDelayed(msg, 500);
        }
    }

    @Override
    public final void scheduleDelayedTick() {
        synchronized (this) {
            if (this.handler != null) {
                this.handler.removeMessages(3);
                long elapsed = System.currentTimeMillis() - this.startTime;
                if (elapsed < 1000L) {
                    this.handler.sendEmptyMessageDelayed(3,
                            1000L - elapsed);
                } else if (elapsed < 2500L) {
                    this.handler.sendEmptyMessage(3);
                }
            }
        }
    }

    @Override
    public void onCheck() {
        if (this.authorityDialog != null) {
            this.authorityDialog.dismiss();
        }
        if (this.launchedFromApp && this.settingHelper != null) {
            if (this.guideView == null) {
                this.guideController = new GuideController(this, this.imeInfoHelper);
                this.guideView = this.guideController.createView();
            }
            if (this.guideView != this.currentView) {
                setContentView(this.guideView);
                this.currentView = this.guideView;
            }
        } else {
            if (this.settingsView == null) {
                this.settingsController = new SettingTabController(this);
                // The settings view is built from the current launch intent; later intents reach
                // the controller through onNewIntent.
                this.settingsView = this.settingsController.createView(this.launchIntent);
            }
            if (this.settingsView != this.currentView) {
                setContentView(this.settingsView);
                this.currentView = this.settingsView;
            }
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCancel() {
        if (this.authorityDialog != null) {
            this.authorityDialog.dismiss();
        }
        finish();
    }
}
