/*
 * Adds an unchecked custom phrase entry with id 4 to the selector page's list, reached through
 * page.this$0. It does so only when the remote custom phrase interface is set and reports the
 * entry as shown, and then reruns the page's connect refresh. A RemoteException from either call
 * ends the task quietly.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.setting.view.tab.more.account.AccountSelectorView$2;

/**
 * 向数据源添加自定义短语条目的任务。
 */
public class CustomPhraseAddTask implements Runnable {

    final AccountSelectorView$2 page;

    /**
     * 构造方法。
     */
    public CustomPhraseAddTask(AccountSelectorView$2 o) {
        page = o;
    }

    @Override
    public void run() {
        try {
            // 自定义短语接口不为空，且自定义短语入口已开放。
            if (page.this$0.remoteCustomPhrase != null && page.this$0.remoteCustomPhrase.isShowCustomPhrase()) {
                AccountSelectorItem item = new AccountSelectorItem(
                        page.this$0,
                        page.this$0.context.getString(StringRes.setting_account_selector_custom_phrase),
                        4, false);
                page.this$0.items.add(item);

                // The list is now non-empty, so the refresh skips rebuilding and refreshItems
                // marks the new entry from the stored string.
                page.this$0.onMainProcessConnected();
            }
        } catch (RemoteException e) {
        }
    }
}
