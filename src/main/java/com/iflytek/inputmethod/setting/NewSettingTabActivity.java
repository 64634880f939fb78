/*
 * Activity shell that hands all of its work to a SettingTabController. The controller builds the
 * content view from the launch intent, and each lifecycle callback, new intent and activity result
 * is forwarded to it after the matching super call.
 */
package com.iflytek.inputmethod.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NewSettingTabActivity extends Activity {

    private SettingTabController mSettingTabController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettingTabController = new SettingTabController(this);
        // The controller must exist before the view is built, because the view comes from the
        // controller using the launching intent.
        setContentView(mSettingTabController.createContentView(getIntent()));

    }

    @Override
    protected void onStart() {
        super.onStart();
        mSettingTabController.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSettingTabController.resume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mSettingTabController.handleNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSettingTabController.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSettingTabController.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSettingTabController.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities started here are passed on so the controller can act on them.
        mSettingTabController.handleActivityResult(requestCode, resultCode, data);
    }
}
