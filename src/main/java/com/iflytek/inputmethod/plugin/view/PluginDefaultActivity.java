/*
 * Shows a plugin's view in an activity without a title bar. On create it obtains a DataProvider by
 * registering this activity under 19, reads the plugin package name from the "key_plugin_package"
 * intent extra, and appends that plugin's name to the window title. It then sets the view from
 * getPluginView() as content. The activity finishes itself when the extra, the view or the wrapper
 * is missing, and again whenever it stops. onDestroy releases the 19 registration and sets the
 * destroyed flag.
 */
package com.iflytek.inputmethod.plugin.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.DataProvider;
import app.ServiceRegistry;

import com.iflytek.coreplugin.AbsPluginActivity;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;

public class PluginDefaultActivity extends AbsPluginActivity {
    protected boolean destroyed;

    private IPluginWrapper pluginWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, which is why it comes ahead
        // of super.onCreate and setupPluginView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        pluginWrapper = ((DataProvider) ServiceRegistry.register(
                PluginDefaultActivity.this, 19))
                .getPluginWrapper();

        setupPluginView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceRegistry.release(this, 19);
        destroyed = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Because the activity finishes on every stop, it never outlives being moved to the
        // background; subclasses can override finishPlugin to change that.
        finishPlugin();
    }

    protected void finishPlugin() {

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupPluginView() {
        String pluginPackageName = getIntent().getStringExtra("key_plugin_package");
        if (pluginPackageName == null) {
            finish();
            return;
        }

        View rootView = getPluginView();
        if (rootView == null || pluginWrapper == null) {
            finish();
            return;
        }

        PluginData pluginData = pluginWrapper.getPluginData(pluginPackageName);
        setTitle(getTitle().toString()
                + "-"
                + pluginData.getPluginSummary().mPluginName);
        setContentView(rootView);
    }
}
