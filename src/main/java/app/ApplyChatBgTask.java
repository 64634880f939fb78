package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * Makes the chosen chat background the current one and stores its unlocked state.
 */
class ApplyChatBgTask implements Runnable {
    final ChatBgManager2 manager;
    final ChatBgInfo info;

    ApplyChatBgTask(ChatBgManager2 manager, ChatBgInfo info) {
        this.manager = manager;
        this.info = info;
    }

    @Override
    public void run() {
        // The lock state is written only when the store still reports this background as locked.
        // The background becomes current either way.
        if (manager.store.isLocked(info.chatBgId)) {
            manager.store.persistLockStatus(info.chatBgId, info.locked);
        }
        RunConfig.setCurrentChatBgJsonStr(info.toJson().toString());
    }
}
