/*
 * Receives language operation results through an ILanguageOpRemoteCallBack stub and relays add and
 * remove results to a LanguageManagePresenter, casting the language map to HashMap on the way.
 * Switch and update results are ignored, and progress goes to the presenter's pending operation
 * through the static getPendingOp accessor.
 */
package com.iflytek.inputmethod.input.view.language;

import app.LanguageManagePresenter;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpRemoteCallBack$Stub;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.HashMap;
import java.util.Map;

public class LanguageManagePresenterCallBack extends ILanguageOpRemoteCallBack$Stub {
    final LanguageManagePresenter presenter;

    public LanguageManagePresenterCallBack(LanguageManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddCallBack(LanguageInfo info, String locale, int status, Map avaliableLanguages) {
        // The presenter takes a HashMap, so the incoming map must be one or the cast throws.
        this.presenter.onAddCallBack(info, locale, status, (HashMap) avaliableLanguages);
    }

    @Override
    public void onSwitchCallBack(String locale, int status, Map avaliableLanguages) {

    }

    @Override
    public void onUpdateCallBack(LanguageInfo info, String locale, int status, Map avaliableLanguages) {

    }

    @Override
    public void onRemoveCallBack(LanguageInfo info, String locale, int status, Map avaliableLanguages) {
        this.presenter.onRemoveCallBack(info, locale, status, (HashMap) avaliableLanguages);
    }

    @Override
    public void onProgress(String locale, int process) {
        // The result of getPendingOp is dereferenced directly, so it must be non-null whenever
        // progress can arrive.
        LanguageManagePresenter.getPendingOp(this.presenter).updateProgress(locale, process);
    }
}
