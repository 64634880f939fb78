/*
 * Takes custom phrase data from a remote observer callback and stores it on the
 * AccountSelectorPage. It then posts a CustomPhraseAddTask to the page's list view so the next
 * step runs on that view's thread. A null result is ignored.
 */
package com.iflytek.inputmethod.setting.view.tab.more.account;

import app.AccountSelectorPage;
import app.CustomPhraseAddTask;

import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhrase;
import com.iflytek.inputmethod.depend.input.customphrase.IRemoteCustomPhraseDataObserver$Stub;

public class AccountSelectorView$2 extends IRemoteCustomPhraseDataObserver$Stub {
    public final AccountSelectorPage this$0;

    public AccountSelectorView$2(AccountSelectorPage page) {
        this.this$0 = page;
    }

    @Override
    public void onDataFinish(IRemoteCustomPhrase phrase) {
        if (phrase != null) {
            AccountSelectorPage.setRemoteCustomPhrase(this.this$0, phrase);
            if (AccountSelectorPage.getListView(this.this$0) != null) {
                // Posting moves the work onto the list view's UI thread, since a Stub callback can
                // arrive on a binder thread.
                AccountSelectorPage.getListView(this.this$0).post(new CustomPhraseAddTask(this));
            }
        }
    }
}
