/*
 * Shows a full-screen placeholder while binding the assist and main process services and
 * installing the settings bundle, then opens settings once all three are ready and switching is
 * allowed. When ImeUtils reports an input method state other than 2, it forwards to WizardActivity
 * and does none of this work. The binding listeners call back into onAssistProcessBound and
 * onMainProcessBound, and both lead to checkSplashConditions. checkAndLaunchSettings is the gate
 * that finally launches settings, and onStop reports how long each dependency took. Helper objects
 * built with this activity reach its private state through the static methods at the end.
 */
package com.iflytek.inputmethod.wizard;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import app.AssistProcessListener7;
import app.LayoutIds;
import app.MainProcessListener16;
import app.SplashHandler2;
import app.SplashInstallCallback;
import app.SplashPermissionCallback;
import app.StoragePermissionDialog;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.ImeUtils;
import com.iflytek.figi.CancelableTask;
import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.depend.ad.AdUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.settingprocess.utils.EntryViewUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.libdynamicpermission.external.DynamicPermissionUtil;
import com.iflytek.libdynamicpermission.external.ImeDynamicPermissionHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsSplashActivity extends FlytekActivity
{
    private static final String logTag = AbsSplashActivity.class.getSimpleName();
    public IMainProcess mainProcess;

    public AssistProcessService assistProcess;

    public InstallResult installResult;

    /**
     * Both listeners and the timeout task are built together with the activity, before onCreate
     * runs, so onDestroy can unbind and cancel them even when the wizard path skipped binding.
     */
    private BundleServiceListener mainProcessListener = new MainProcessListener16(this);

    private BundleServiceListener assistProcessListener = new AssistProcessListener7(
            this);

    private CancelableTask timeoutTask = new CancelableTask(
            new SplashInstallCallback(this));

    /**
     * Uptime baseline set in onCreate. Every duration below is measured from it in milliseconds,
     * and a 0 in settingSwitchTime or totalTime means the value is not recorded yet.
     */
    private long startTime;

    private long settingSwitchTime;

    private long totalTime;

    private long mainProcessTime;

    private long assistProcessTime;

    private long installTime;

    protected boolean switchedToSettings;

    protected boolean stopped;

    private SplashHandler2 handler;

    /**
     * Set true at creation and cleared once the permission step in checkSplashConditions is passed
     * or skipped, or through setWaitingForServices. While it is true, checkAndLaunchSettings will
     * not launch.
     */
    private boolean waitingForServices;

    /**
     * Starts false and is changed only through setSettingsSwitchAllowed, so settings cannot open
     * before that call.
     */
    private boolean settingsSwitchAllowed;

    private StoragePermissionDialog permissionHelper;

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if (Logging.isDebugLogging())
            Logging.i(logTag, "onCreate : " + getClass().getName());
        waitingForServices = true;
        // Any state other than 2 goes straight to the wizard, leaving handler null and no services
        // bound, which is why later code checks handler for null.
        if (ImeUtils.getOurInputMethodState(this) != 2)
        {
            switchToWizard();
        }
        else
        {
            DisplayUtils.setSystemUIFullScreen(this, getWindow().getDecorView());

            setContentView(LayoutIds.splash_screen_placeholder);
            handler = new SplashHandler2(this);
            // uptimeMillis keeps the measured durations from jumping if the wall clock is changed.
            startTime = SystemClock.uptimeMillis();
            handler.sendEmptyMessageDelayed(1, 1000L);
            getBundleContext().bindService(AssistProcessService.class.getName(), assistProcessListener);
            getBundleContext().bindService(IMainProcess.class.getName(), mainProcessListener);
            installBundle("com.iflytek.inputmethod.setting", timeoutTask);


        }
    }

    protected void onStart()
    {
        super.onStart();
        // A splash that was stopped closes itself when it returns to the foreground instead of
        // waiting again.
        if (stopped)
            finish();
    }

    public void onResume()
    {
        super.onResume();
        if (Logging.isDebugLogging())
            Logging.i(logTag, "onResume");
    }

    public long getSettingSwitchTime()
    {
        return settingSwitchTime;
    }

    public void startActivity(Intent intent)
    {
        super.startActivity(intent);
        // Passing 0 for both animations makes transitions from this screen instant, and finish
        // does the same when closing.
        overridePendingTransition(0, 0);
    }

    public void finish()
    {
        ImeOemChecker.getInstance().dismissDialog(0);
        super.finish();
        overridePendingTransition(0, 0);
    }

    protected void onStop()
    {
        super.onStop();
        if (Logging.isDebugLogging())
            Logging.i(logTag, "onStop");
        // Setting stopped makes checkAndLaunchSettings refuse to launch and makes onStart finish
        // the activity if it comes back.
        stopped = true;
        if (handler != null)
            handler.sendEmptyMessageDelayed(3, 500L);
        // Keeps a total already recorded by checkAndLaunchSettings; otherwise the time up to
        // stopping is used.
        if (totalTime == 0L)
            totalTime = SystemClock.uptimeMillis() - startTime;
        // d_switch is true only when all three dependencies were ready, and any missing one
        // reports -1 for its time. For example, a null installResult gives d_install_time "-1".
        boolean bool = mainProcess != null && assistProcess != null && installResult != null;
        Map<String, String> map = new HashMap<String, String>();
        map.put("opcode", "FT86001");
        map.put("d_switch", String.valueOf(bool));
        map.put("d_total_time", String.valueOf(totalTime));
        map.put("d_main_time", String.valueOf(mainProcess == null ? -1L : mainProcessTime));
        map.put("d_assist_time", String.valueOf(assistProcess == null ? -1L : assistProcessTime));
        map.put("d_install_time", String.valueOf(installResult == null ? -1L : installTime));
        LogAgent.collectOpLog(map, "oplog_bundletime");
    }

    public void onDestroy()
    {
        super.onDestroy();
        if (Logging.isDebugLogging())
            Logging.i(logTag, "onDestroy");
        getBundleContext().unBindService(assistProcessListener);
        getBundleContext().unBindService(mainProcessListener);
        // Clearing every handler message means no queued message can run against a destroyed
        // activity.
        timeoutTask.cancel();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Records the assist binding delay and re-runs the readiness check. The argument itself is not
     * read here.
     */
    public void onAssistProcessBound(AssistProcessService assistProcessService)
    {
        assistProcessTime = SystemClock.uptimeMillis() - startTime;
        checkSplashConditions();
    }

    public void onMainProcessBound(IMainProcess mainProcess)
    {
        mainProcessTime = SystemClock.uptimeMillis() - startTime;
        checkSplashConditions();
    }

    protected void checkSplashConditions()
    {
        // Does nothing until both process fields are non-null. If the OEM dialog is showing, or
        // the storage-permission case does not apply, it clears waitingForServices and tries to
        // launch at once.
        if (mainProcess != null && assistProcess != null)
        {
            if (ImeOemChecker.getInstance().isShowImeOemDialog()) {
                waitingForServices = false;
                checkAndLaunchSettings();
            } else {
                boolean isNewUser = AdUtils.isNewUserFlag(assistProcess);
                // The permission prompt applies only when config 010079 equals 1, main-process int
                // 4147 is at most 0, the assist process reports a new user, and the device runs
                // API 23 or later, where runtime permissions exist.
                if (BlcConfig.getConfigValue("010079") == 1 && mainProcess.getInt(4147) <= 0 && isNewUser && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean hasStoragePermission = DynamicPermissionUtil.checkPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasStoragePermission) {
                        waitingForServices = false;
                        checkAndLaunchSettings();
                    } else {
                        // Phone and contacts states are read only for the FT84001 log entry and do
                        // not change the flow.
                        boolean hasPhonePermission = DynamicPermissionUtil.checkPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
                        boolean hasContactsPermission = DynamicPermissionUtil.checkPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS);
                        ImeDynamicPermissionHelper.collectOpLog("FT84001", "2", hasStoragePermission, hasPhonePermission, hasContactsPermission);
                        // The dialog helper is created once and reused on later checks.
                        if (permissionHelper == null) {
                            permissionHelper = new StoragePermissionDialog(this, mainProcess);
                        }
                        try {
                            // After a successful request, waitingForServices stays true, so
                            // nothing launches until it is cleared, for example through
                            // setWaitingForServices.
                            permissionHelper.requestStoragePermission(new SplashPermissionCallback(this));
                        } catch (Exception e) {
                            // If the request throws, the splash continues without the permission
                            // instead of stalling.
                            waitingForServices = false;
                            checkAndLaunchSettings();
                        }
                    }
                } else {
                    waitingForServices = false;
                    checkAndLaunchSettings();
                }
            }
        }
    }

    /**
     * Subclasses override this to choose the destination. This version always ends by finishing
     * the splash.
     */
    protected void launchSettings() {
        Intent extraIntent = getIntent();
        int entryType = EntryViewUtils.getDetailEntryViewTypeFromLauncher(this, assistProcess);
        Bundle params = new Bundle();
        params.putLong("extra_pre_splash_show_time", getSettingSwitchTime());
        params.putInt("launch_view_from_type", 256);
        String launcherFrom = null;
        if (extraIntent != null && extraIntent.getExtras() != null) {
            // Incoming extras are copied after the defaults, so a caller can override
            // extra_pre_splash_show_time or launch_view_from_type.
            params.putAll(extraIntent.getExtras());
            launcherFrom = extraIntent.getStringExtra("launcher_from_desktop");
        }
        // With no extras, or extras without this key, the source defaults to "settings".
        if (launcherFrom == null) {
            launcherFrom = "settings";
        }
        params.putString("launcher_from_desktop", launcherFrom);
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "mLauncherType : " + launcherFrom + " , type ; " + entryType);
        }
        SettingLauncher.launch(this, params, entryType);
        finish();
    }

    private void switchToWizard()
    {
        if (Logging.isDebugLogging())
            Logging.i(logTag, "switch To Wizard");
        Intent intent = new Intent(this, WizardActivity.class);
        // The wizard replaces this task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The launching intent's extras are forwarded so the wizard receives the same parameters.
        if (getIntent() != null)
            intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    private void switchToSpaceLowActivity()
    {
        if (Logging.isDebugLogging())
            Logging.e(logTag, "switchToError");
        Intent intent = new Intent(this, SpaceLowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Each call passes through a series of gates, and settings open at most once: on the first
     * call where every condition holds.
     */
    private void checkAndLaunchSettings()
    {
        if (mainProcess == null
                || assistProcess == null
                || installResult == null)
        {

            return;
        }

        // totalTime is fixed the first time all three dependencies are ready, even if switching is
        // not yet allowed. For example, startTime 1000 and ready at 1800 gives 800.
        if (totalTime == 0)
        {
            totalTime = SystemClock.uptimeMillis() - startTime;
        }

        if (!settingsSwitchAllowed || stopped)
        {
            return;
        }

        if (settingSwitchTime == 0)
        {
            // Recorded once switching is allowed and the splash is still running, even while the
            // permission step still holds the launch back. It is passed on as
            // extra_pre_splash_show_time.
            settingSwitchTime = SystemClock.uptimeMillis() - startTime;
        }
        if (waitingForServices)
        {
            return;
        }
        if (switchedToSettings)
        {
            return;
        }
        if (Logging.isDebugLogging())
            Logging.i(logTag, "onSwitchToSettings time : " + settingSwitchTime);
        launchSettings();
        // Set after launching so that repeated calls from listeners or the handler do nothing.
        switchedToSettings = true;
    }

    // Accessors used by the service listeners, install callback and handler.
    public static void invokeSwitchToSpaceLow(AbsSplashActivity activity)
    {
        activity.switchToSpaceLowActivity();
    }

    public static long getStartTime(AbsSplashActivity activity)
    {
        return activity.startTime;
    }

    public static boolean setWaitingForServices(AbsSplashActivity activity, boolean val)
    {
        // Returns the value just assigned, since an assignment expression yields that value.
        return activity.waitingForServices = val;
    }

    public static SplashHandler2 getHandler(AbsSplashActivity activity)
    {
        return activity.handler;
    }

    public static void triggerSettingsCheck(AbsSplashActivity activity)
    {
        activity.checkAndLaunchSettings();
    }

    public static boolean setSettingsSwitchAllowed(AbsSplashActivity activity, boolean val)
    {
        return activity.settingsSwitchAllowed = val;
    }

    public static long setInstallTime(AbsSplashActivity activity, long val)
    {
        return activity.installTime = val;
    }
}
