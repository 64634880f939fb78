package com.iflytek.inputmethod.depend.yousheng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the read assistant's state broadcasts and reports them to the callback: action 0 is
 * reading, action 1 is stopped, the same codes YSReadManager sends for start and stop.
 */
public class YSReceiver extends BroadcastReceiver {

    private final ReadStateCallback mCallback;

    public YSReceiver(ReadStateCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver built with a null callback ignores every broadcast.
        if (intent == null || mCallback == null) {
            return;
        }
        // A missing extra reads as -1. Any code other than 0 or 1 is ignored.
        int action = intent.getIntExtra("action", -1);
        if (action == 0) {
            mCallback.onReading();
        } else if (action == 1) {
            mCallback.onStop();
        }
    }

    /**
     * 朗读状态回调.
     */
    public interface ReadStateCallback {
        void onReading();

        void onStop();
    }
}
