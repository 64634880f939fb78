/*
 * Handles a successful language-list request. It resets the activity's language map to an empty
 * ArrayMap, then runs LoadLanguageMapTask on AsyncExecutor. That task posts the loaded map to the
 * activity's handler to be merged back in. Errors and completion are ignored, and nothing happens
 * once the activity is destroyed.
 */
package app;

import android.util.ArrayMap;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.input.language.LanguageManageActivity;
import com.iflytek.sdk.thread.AsyncExecutor;

/**
 * 数据监听
 *
 */
public class LanguageListRequestListener implements RequestListener {
    @Override
    public void onSuccess(Object result, long requestId) {
        if (!activity.destroyed) {
            // The map is emptied before loading, so the later putAll yields only freshly loaded
            // entries.
            LanguageManageActivity.setLanguageMap(activity, new ArrayMap<>());
            AsyncExecutor.execute(new LoadLanguageMapTask(this));
        }
    }

    @Override
    public void onError(FlyNetException exception, long requestId) {

    }

    @Override
    public void onComplete(long requestId) {

    }

    final LanguageManageActivity activity;

    /**
     * constructor
     */
    public LanguageListRequestListener(LanguageManageActivity activity) {
        this.activity = activity;
    }
}
