/*
 * When plugin initialization finishes, starts the clipboard listener and refreshes the custom
 * phrase status. It then queues the phrase data load on AsyncExecutor when that status is 1.
 */
package app;

import com.iflytek.inputmethod.plugin.interfaces.IPluginInitFinish;
import com.iflytek.sdk.thread.AsyncExecutor;

class PluginInitListener2 implements IPluginInitFinish {
    final ImeManager2 manager;

    PluginInitListener2(ImeManager2 imeManager2) {
        manager = imeManager2;
    }

    @Override
    public void onFinish() {
        if (manager.clipBoardManager != null) {
            manager.clipBoardManager.startClipBoardListener();
        }
        if (manager.customPhraseManager != null) {
            manager.customPhraseManager.initCustomPhraseStatus();
            // The status is read only after initCustomPhraseStatus, so the load decision follows
            // the refreshed value.
            if (manager.customPhraseManager.getCustomPhraseStatus() == 1) {
                //常用语加载数据
                AsyncExecutor.execute(new PhraseDataLoadTask(this));
            }
        }
    }
}
