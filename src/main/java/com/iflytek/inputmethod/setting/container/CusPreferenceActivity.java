package com.iflytek.inputmethod.setting.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.ContainerProxy;
import app.IdRes;
import app.LayoutRes;
import app.SettingView;
import app.SettingViewHost;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * Hosts the settings views that are not preference pages (the tabbed main settings and the pages
 * opened from it). The view type to show comes in the intent's "launch_view_type"; the container
 * proxy keeps the stack of views and this activity shows the current one.
 */
public class CusPreferenceActivity extends AppCompatActivity implements SettingViewHost {
    private ContainerProxy controller;
    private ViewGroup settingsContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.layout_sys_preference_container);
        settingsContainer = (ViewGroup) findViewById(IdRes.settings_container);
        if (Logging.isDebugLogging()) {
            Logging.d("CusPreferenceActivity", "onCreate");
        }
        RunConfig.setInt("settings_pid", android.os.Process.myPid());
        controller = new ContainerProxy(this, this, FIGI.getBundleContext());
        controller.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        controller.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!controller.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        controller.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        controller.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        controller.getContainer().onLowMemory();
    }

    /**
     * Puts the view of the given setting view in the container in place of the one shown.
     */
    @Override
    public void showView(SettingView view, Intent intent, boolean forward) {
        if (Logging.isDebugLogging()) {
            Logging.d("CusPreferenceActivity", "showView " + view.getViewType() + " forward: " + forward);
        }
        View content = view.getView();
        settingsContainer.removeAllViews();
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            settingsContainer.addView(content, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onFallback() {
        finish();
    }
}
