package com.iflytek.inputmethod.setting.view.tab.more.account;

import app.AccountSelectorView;
import app.CustomPhraseLoadedRunnable;

import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver$Stub;

public class AccountSelectorView$2 extends IRemoteCustomPhraseDataObserver$Stub {
    public final AccountSelectorView selectorView;

    public AccountSelectorView$2(AccountSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public void onDataFinish(IRemoteCustomPhrase phrase) {
        // A null phrase is ignored, and the stored phrase stays as it was.
        if (phrase != null) {
            AccountSelectorView.setCustomPhrase(this.selectorView, phrase);
            if (AccountSelectorView.getUiHandler(this.selectorView) != null) {
                // The follow-up runs through the UI handler. If that handler is null, the phrase
                // is still stored but no runnable is posted.
                AccountSelectorView.getUiHandler(this.selectorView).post(new CustomPhraseLoadedRunnable(this));
            }
        }
    }
}
