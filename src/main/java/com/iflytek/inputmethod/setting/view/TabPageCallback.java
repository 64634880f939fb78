package com.iflytek.inputmethod.setting.view;

import android.content.Context;

/**
 * A page of the settings tab view: built by init once it is added, then told of the tab view's
 * lifecycle (start, show, resume, pause, stop and destroy).
 */
public interface TabPageCallback extends MenuTabItemView {

    void init(Context context);

    void onStart();

    /**
     * Kept apart from onResume: being shown in the tab view and being resumed are separate calls.
     */
    void onShow();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
