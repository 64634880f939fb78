/*
 * Hosts the settings screens as a stack of SettingPreferenceFragment instances inside a
 * ReversedOpenAnimFrameLayout. It hands lifecycle events, back presses, activity results and
 * permission results to a ContainerProxy. The proxy calls back into showView as the
 * SettingViewHost. A forward change hides the current fragment, pushes it and adds a new one. A
 * back change removes the current fragment and shows the one popped from the stack. Preference
 * lookups in the style of PreferenceActivity are passed on to whichever fragment is current.
 */
package com.iflytek.inputmethod.setting.container;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;
import app.IdRes;
import app.LayoutRes;
import app.ContainerProxy;
import app.SettingPreferenceFragment;
import app.SizedSettingView;
import app.SettingView;
import app.SettingViewHost;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.settingprocess.utils.StatusBarUtil;
import com.iflytek.libdynamicpermission.external.PermissionStuckHelper;

import java.util.Stack;

public class SysPreferenceActivity extends AppCompatActivity implements SettingViewHost {
    /**
     * Holds the hidden earlier fragments, with the most recent on top; currentFragment itself is
     * never on the stack.
     */
    Stack<SettingPreferenceFragment> fragmentStack = new Stack<SettingPreferenceFragment>();
    private ContainerProxy controller;
    private ReversedOpenAnimFrameLayout settingsContainer;
    private SettingPreferenceFragment currentFragment;
    /**
     * currentPreference, pendingIntent and forward keep the arguments of the last showView call so
     * that notifyCurrentSetting can replay them.
     */
    private SettingView currentPreference;
    private Intent pendingIntent;
    private boolean forward;
    private PermissionStuckHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.layout_sys_preference_container);
        settingsContainer = (ReversedOpenAnimFrameLayout) findViewById(IdRes.settings_container);
        if (Logging.isDebugLogging()) {
            Logging.d("SysPreferenceActivity", "onCreate");
        }
        // Stores this process's id in RunConfig under "settings_pid".
        RunConfig.setInt("settings_pid", android.os.Process.myPid());
        // The activity is passed both as the activity and as the host, so the proxy can call
        // showView and onFallback on it.
        controller = new ContainerProxy(this, this, FIGI.getBundleContext());
        controller.onCreate();
        StatusBarUtil.setStatusBarTransparentAndBlackFont(this);
        permissionHelper = new PermissionStuckHelper();
    }

    @Override
    public void onResume() {

        super.onResume();

        if (Logging.isDebugLogging()) {
            Logging.d("SysPreferenceActivity", "onResume");
        }
        // Uses getIntent(), which onNewIntent updates, so a resume that follows a new intent
        // passes on the latest one.
        controller.onResume(getIntent());

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Logging.isDebugLogging()) {
            Logging.d("SysPreferenceActivity", "onNewIntent");
        }

        // Replaces the stored intent before notifying the proxy, so later getIntent calls such as
        // the one in onResume return this one.
        this.setIntent(intent);
        controller.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Logging.isDebugLogging()) {
            Logging.d("SysPreferenceActivity", "onPause");
        }
        controller.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Logging.isDebugLogging()) {
            Logging.d("SysPreferenceActivity", "onStop");
        }

        controller.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Logging.isDebugLogging()) {
            Logging.d("SysPreferenceActivity", "onStop");
        }

        controller.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The proxy gets the first chance to handle back; the default behaviour, which finishes
        // the activity, runs only when the proxy returns false.
        if (!controller.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Logging.isDebugLogging()) {
            Logging.d("SysPreferenceActivity", "onActivityResult requestCode: requestCoderequestCode: " + resultCode);
        }

        controller.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Calls onShow again with the intent and direction from the most recent showView; it does
     * nothing before the first showView call.
     */
    public void notifyCurrentSetting() {
        if (currentPreference != null) {
            currentPreference.onShow(pendingIntent, forward);
        }
    }

    @Override
    public void showView(SettingView preference, Intent intent, boolean forward) {
        if (Logging.isDebugLogging()) {
            Logging.d("SysPreferenceActivity", "update");
        }

        this.currentPreference = preference;
        pendingIntent = intent;
        this.forward = forward;

        if (forward) {
            SettingPreferenceFragment oldFragment = currentFragment;
            // A forward change lets the container draw its disappearing children first; the else
            // branch returns to the default order.
            settingsContainer.reverseAnimEnabled = true;
            currentFragment = new SettingPreferenceFragment();
            Bundle args = new Bundle();
            // Casts the preference to SizedSettingView, so on a forward change any other
            // SettingView type throws ClassCastException; its width and height go into the
            // arguments under these keys.
            args.putInt("view_res_id", ((SizedSettingView) preference).getWidth());
            args.putInt("view_title_res_id", ((SizedSettingView) preference).getHeight());
            currentFragment.setArguments(args);

            // 4097 is FragmentTransaction.TRANSIT_FRAGMENT_OPEN; the back branch uses 8194,
            // TRANSIT_FRAGMENT_CLOSE.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().setTransition(4097);
            // On the first screen there is no old fragment, so nothing is hidden or pushed.
            if (oldFragment != null) {
                fragmentTransaction.hide(oldFragment);
                fragmentStack.push(oldFragment);
            }

            fragmentTransaction.add(IdRes.settings_container, currentFragment);
            fragmentTransaction.commit();
        } else {
            settingsContainer.reverseAnimEnabled = false;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction().setTransition(8194);

            SettingPreferenceFragment lastFragment = null;
            // With an empty stack lastFragment stays null, so currentFragment becomes null and the
            // lookup methods below return null.
            if (!fragmentStack.isEmpty()) {
                lastFragment = fragmentStack.pop();
                fragmentTransaction.show(lastFragment);
            }

            fragmentTransaction.remove(currentFragment).commit();
            currentFragment = lastFragment;

        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (Logging.isDebugLogging()) {
            Logging.d("SysPreferenceActivity", "onWindowFocusChanged: hasFocus" + hasFocus);
        }

        controller.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Logging.isDebugLogging()) {
            Logging.d("SysPreferenceActivity", "onRequestPermissionsResult: " + requestCode);
        }

        controller.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Counts a denial only when the request held a single permission and that one result is
        // not PERMISSION_GRANTED.
        if (permissions.length == 1 && grantResults.length == 1
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    // Adds one to the stored count of storage permission denials; e.g. a stored 2
                    // becomes 3.
                    RunConfig.setExternalStoragePermissionDeniedTimes(RunConfig.getExternalStoragePermissionDeniedTimes() + 1);
                    break;

                default:
                    break;

            }
            // Resets the helper after any single-permission denial, including permissions other
            // than storage.
            permissionHelper.reset();
        }
        // Runs for every result, granted or not; the source key comes from converting the request
        // code.
        Intent i = new Intent();
        i.putExtra("key_permission_from", PermissionStuckHelper.convertSetting(requestCode));
        permissionHelper.show(this, i, permissions, grantResults);

    }

    @Override
    public void onFallback() {
        // Called by the proxy when it has nothing to show, which ends the activity.
        finish();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        controller.getContainer().onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Treats the toolbar home button as back, but ignores the return value, so unlike
            // onBackPressed the activity is not finished when the proxy declines.
            controller.handleBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Looks the key up in the current fragment; returns null when no fragment is shown.
     */
    public <T extends Preference> T findPreferenceByKey(String key) {
        if (currentFragment != null) {
            return currentFragment.findPreference(key);
        }
        return null;
    }

    /**
     * Same as findPreferenceByKey, under the name PreferenceActivity used.
     */
    public <T extends Preference> T findPreference(CharSequence key) {
        if (currentFragment != null) {
            return currentFragment.findPreference(key);
        }
        return null;
    }

    /**
     * Returns the current fragment's RecyclerView, or null when no fragment is shown.
     */
    public RecyclerView getListView() {
        if (currentFragment != null) {
            return currentFragment.getListView();
        }

        return null;
    }

    /**
     * Returns the current fragment's root screen, or null when no fragment is shown.
     */
    public PreferenceScreen getPreferenceScreen() {
        if (currentFragment != null) {
            return currentFragment.getPreferenceScreen();
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 切换到深色模式时重新创建界面
        if ((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            finish();
            Intent intent = new Intent(SysPreferenceActivity.this, SysPreferenceActivity.class);
            startActivity(intent);
        }
    }
}
