/*
 * Forwards an activity's lifecycle, result, permission, focus and back events to a
 * SettingViewManager it creates in onCreate, and decides on each resume which settings view to
 * show. A small state field records what happened since the last pause: a fresh create, a new
 * intent, or neither. onResume reads that state together with the intent's action and extras to
 * pick a view type. onCreate has to run first, since the methods that reach the manager do not
 * check it for null.
 */
package app;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.settingprocess.constants.SettingViewType;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

/**
 * 设置显示容器代理类
 */
public class ContainerProxy {

    private Activity activity;

    private SettingViewManager container;

    private SettingViewHost callback;

    // 状态标记：
    // 	-1  onPause 之后
    //   0  onCreate 之后
    //   1  onCreate 之后又收到了新的 Intent
    private int state;

    private BundleContext mBundleContext;

    public ContainerProxy(Activity activity, SettingViewHost callback, BundleContext bundleContext) {
        this.activity = activity;
        this.callback = callback;
        mBundleContext = bundleContext;
    }

    public void onCreate() {
        if (Logging.isDebugLogging()) {
            Logging.d("ContainerProxy", "onCreate");
        }

        container = new SettingViewManager(activity, callback, mBundleContext);
        // Stays 0 until onPause, because onResume never changes it; while it is 0, onNewIntent
        // leaves it untouched.
        state = 0;
    }

    /**
     * 根据当前状态和 intent 切换到指定 view，或者展示当前 view
     */
    public void onResume(Intent intent) {
        if (Logging.isDebugLogging()) {
            Logging.d("ContainerProxy", "onResume");
        }

        // -1 means no explicit target. State 0 falls back to 1824 when the intent has no
        // launch_view_type, and state 1 keeps -1. State -1 skips the switch and redisplays the
        // current view.
        boolean switchView = false;
        int viewType = -1;
        if (state == 0) {
            switchView = true;
            viewType = 1824;
        } else if (state == 1) {
            switchView = true;
        }

        if (Logging.isDebugLogging()) {
            Logging.d("ContainerProxy", "onResume" + " " + "switchTo" + switchView);
        }
        if (switchView) {
            // The IME action takes precedence over launch_view_type, and the intent must be
            // non-null here because its action is read. Example: in state 1 with no such extra,
            // viewType stays -1 and the current view receives this intent.
            if ("com.iflytek.inputmethod.action_ime".equals(intent.getAction())) {
                viewType = 10496;
            } else {
                viewType = intent.getIntExtra("launch_view_type", viewType);
            }

            if (Logging.isDebugLogging()) {
                Logging.d("ContainerProxy", "onResume" + " " + "switchTo" + viewType);
            }

            // Type 512 goes to SettingLauncher, and the manager is not called for it.
            if (viewType == 512) {
                SettingLauncher.launch(activity, null, 512);
            } else {
                if (viewType == -1) {
                    container.showView(intent, true);
                } else {
                    // When the manager's current type equals SettingViewType's main type for the
                    // target, the intent is delivered to the current view instead of switching
                    // views.
                    if (container.currentViewType() == SettingViewType.getMainType(viewType)) {
                        container.showView(intent, true);
                    } else {
                        int fromType = 1;

                        // fromType becomes 2 only when launch_view_from_type is an entry view
                        // according to SettingViewType; a missing extra reads as -1 and is still
                        // passed to that check.
                        int fromViewType = intent.getIntExtra("launch_view_from_type", -1);

                        boolean isEntryView = SettingViewType.isEntryView(fromViewType);
                        if (isEntryView) {
                            fromType = 2;
                        }
                        container.switchTo(viewType, fromType, intent);
                    }
                }
            }
        } else {
            // Resumed with no create and no new intent since the last pause, so no intent is
            // passed.
            container.showView(null, true);
        }
    }

    public void onNewIntent(Intent intent) {
        if (Logging.isDebugLogging()) {
            Logging.d("ContainerProxy", "onNewIntent");
        }

        // A new intent that arrives before the first pause changes nothing here, since state 0
        // already forces a switch on the next resume.
        if (state != 0) {
            state = 1;
        }
    }

    public void onPause() {
        if (Logging.isDebugLogging()) {
            Logging.d("ContainerProxy", "onPause");
        }

        state = -1;
    }

    public void onStop() {
        if (Logging.isDebugLogging()) {
            Logging.d("ContainerProxy", "onStop");
        }

        container.pauseCurrent();
    }

    public void onDestroy() {
        if (Logging.isDebugLogging()) {
            Logging.d("ContainerProxy", "onDestroy");
        }

        container.clearAll();
    }

    public boolean handleBackPressed() {
        return container.goBack(null);
    }

    /**
     * startActivityForResult returned
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Logging.isDebugLogging()) {
            Logging.d("ContainerProxy", "onActivityResult requestCode: " + requestCode + "resultCode: " + resultCode);
        }

        // A null result is replaced by an empty intent, so the request and result codes still
        // reach the shown view as extras, together with resume_from set to 1. Unlike onResume,
        // this call passes false to showView.
        if (data == null) {
            data = new Intent();
        }
        data.putExtra("result_request", requestCode);
        data.putExtra("result_code", resultCode);
        data.putExtra("resume_from", 1);

        container.showView(data, false);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (Logging.isDebugLogging()) {
            Logging.d("ContainerProxy", "onWindowFocusChanged: hasFocus" + hasFocus);
        }

        container.onWindowFocus(hasFocus);
    }

    public void onStart() {
        container.onLowMemory();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Logging.isDebugLogging()) {
            Logging.d("ContainerProxy", "onRequestPermissionsResult:" + requestCode);
        }
        container.onPermissionResult(requestCode, permissions, grantResults);
    }

    public SettingViewManager getContainer() {
        return container;
    }

}
