package com.iflytek.inputmethod.input.language;

import app.AddCallbackRunnable;
import app.RemoveCallbackRunnable;
import app.SwitchCallbackRunnable;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack$Stub;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.Map;

/**
 * The language service's callback for LanguageManageActivity: each result is posted to the UI
 * thread, where the activity refreshes its lists.
 */
public class LanguageManageActivity$1 extends ILanguageOpRemoteCallBack$Stub {

    /**
     * The activity whose runOnUiThread receives the results.
     */
    public final LanguageManageActivity this$0;

    public LanguageManageActivity$1(LanguageManageActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Update results and progress are not passed on to the activity.
     */
    @Override
    public void onUpdateCallBack(LanguageInfo languageInfo, String retMsg, int retCode,
            Map langMap) {

    }

    @Override
    public void onSwitchCallBack(String retMsg, int retCode, Map langMap) {
        // Service callbacks can arrive off the main thread, so preference updates are posted
        // to the UI thread.
        this$0.runOnUiThread(new SwitchCallbackRunnable(this, retMsg, retCode, langMap));
    }

    @Override
    public void onRemoveCallBack(LanguageInfo languageInfo, String retMsg, int retCode,
            Map langMap) {
        // Posted like the switch result, so the activity's lists change only on the UI thread.
        this$0.runOnUiThread(new RemoveCallbackRunnable(this, languageInfo, retMsg, retCode, langMap));

    }

    @Override
    public void onProgress(String locale, int progress) {

    }

    @Override
    public void onAddCallBack(LanguageInfo languageInfo, String retMsg, int retCode, Map langMap) {
        // Add results are posted the same way as removals.
        this$0.runOnUiThread(new AddCallbackRunnable(this, languageInfo, retMsg, retCode, langMap));
    }
}
