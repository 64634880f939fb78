package com.iflytek.coreplugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

/**
 * A screen a plugin shows inside the host's AbsPluginActivity. The activity hands its life cycle
 * on; each callback must call super (which sets mCalled).
 */
public abstract class AbsPluginView<T extends IPlugin> {
    /**
     * onCreateView and onBackPressed do not set this flag.
     */
    public boolean mCalled;
    private Context context;
    private T implementation;

    /**
     * Must run before the other callbacks, because getContext and getImplementation return null
     * until it does.
     */
    public void attach(Context context, T implementation) {
        this.context = context;
        this.implementation = implementation;
        mCalled = true;
    }

    public Context getContext() {
        return context;
    }

    public T getImplementation() {
        return implementation;
    }

    public void onCreate() {
        mCalled = true;
    }

    public abstract View onCreateView();

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    /**
     * The base does not consume the press and does not set mCalled.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCalled = true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mCalled = true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mCalled = true;
    }
}
