/*
 * Hosts a plugin's setup screen in its own activity. onCreate binds PluginService with a
 * PluginHandler. loadPluginView then uses the pluginService field to find the plugin named by the
 * intent's bundle, asks it for a setup window and shows the view that window builds, finishing
 * when any step yields nothing. The setup window is told when the activity resumes or stops, and
 * it is exited on destroy before the service is unbound. Through PluginDisplay the window can show
 * dialogs, swap the content view or close the activity.
 */
package com.iflytek.inputmethod.setting.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.iflytek.inputmethod.plugin.entity.data.PluginInfo;
import com.iflytek.inputmethod.plugin.interfaces.CallBackPluginSetup;
import com.iflytek.inputmethod.plugin.interfaces.CustomPlugin;
import com.iflytek.inputmethod.plugin.interfaces.PluginDisplay;
import com.iflytek.inputmethod.plugin.interfaces.PluginManager;
import com.iflytek.inputmethod.plugin.interfaces.PluginSetup;
import com.iflytek.inputmethod.plugin.service.PluginService;
import com.iflytek.inputmethod.plugin.service.PluginServiceBinder;
import com.iflytek.inputmethod.plugin.type.handwrite.HandwritePluginCallback;

public class PluginDefaultActivity extends Activity implements PluginDisplay {
    private static final String TAG = PluginDefaultActivity.class.getSimpleName();

    PluginSetup setupWindow;
    PluginServiceBinder pluginService;
    String pluginId;
    int viewType;
    Toast toast;
    /**
     * Holds the result of bindService. Only a successful bind is undone in onDestroy, and the flag
     * is cleared afterwards so the unbind happens once.
     */
    private boolean serviceBound;
    private PluginHandler pluginServiceConnection;

    /**
     * Builds the plugin's setup view from the intent extras and shows it,
     * or finishes the activity when no view can be created.
     */
    void loadPluginView() {
        // Reads pluginService, so this can only run after that field has been set; the bundle
        // supplies the view type and the plugin ID.
        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra("plugin_default_bundle");
        viewType = bundleExtra.getInt("plugin_view_type");
        pluginId = bundleExtra.getString("ID");
        PluginManager pluginManager = pluginService.getPluginManager();
        PluginInfo info = pluginManager.getPluginInfo(pluginId);
        if (info != null) {
            CustomPlugin plugin = (CustomPlugin) pluginManager.getPlugin(info.getPluginInterface().getType());
            if (plugin != null) {
                int currentViewType = viewType;
                switch (plugin.getType()) {
                    // For plugin type 17 the setup window also receives a HandwritePluginCallback
                    // carrying the service and the plugin's share text, but only when it
                    // implements CallBackPluginSetup; other types use the window as returned.
                    case 17:
                        setupWindow = plugin.getSetupWindow();
                        if (setupWindow instanceof CallBackPluginSetup) {
                            ((CallBackPluginSetup) setupWindow)
                                    .setPluginCallBack(new HandwritePluginCallback(pluginService,
                                    info.getPluginSummary().getShareText()));
                        }
                        break;
                    default:
                        setupWindow = plugin.getSetupWindow();
                        break;
                }
            }
        }
        if (pluginId != null && setupWindow != null) {
            Bundle bundle = intent.getExtras() != null ? intent.getExtras() : null;
            // Receives the full intent extras, not just the plugin bundle, along with the view
            // type read above.
            View view = setupWindow.initView(this, this, bundle, viewType);
            if (view != null) {
                PluginInfo currentInfo = pluginService.getPluginManager().getPluginInfo(pluginId);
                // Appends the plugin name to the current title, so a title "Settings" with plugin
                // name "Voice" becomes "Settings-Voice".
                setTitle(getTitle().toString() + "-" + currentInfo.getPluginSummary().getName());
                setContentView(view);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!serviceBound) {
            if (pluginServiceConnection == null) {
                pluginServiceConnection = new PluginHandler(this);
            }
            Intent intent = new Intent(this, PluginService.class);
            serviceBound = bindService(intent,
                    pluginServiceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (setupWindow != null) {
            setupWindow.exit();
        }
        if (serviceBound) {
            unbindService(pluginServiceConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (setupWindow != null) {
            setupWindow.setWindowStatus(false);
        }
        // The activity finishes whenever it leaves the screen, so returning to it needs a new
        // launch and a new load.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (setupWindow != null) {
            setupWindow.setWindowStatus(true);
        }
    }

    @Override
    public void showDialog(Dialog dialog) {
        // Avoids calling show on a dialog that is already visible when the window asks more than
        // once.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void showContentView(int pluginType, int viewId, Bundle data) {

    }

    @Override
    public void updateContentView(View contentView) {
        // A null view leaves the current content in place.
        if (contentView != null) {
            ((ViewGroup) findViewById(android.R.id.content)).removeAllViews();
            setContentView(contentView);
        }
    }

    @Override
    public void closeWindow() {
        finish();
    }
}
