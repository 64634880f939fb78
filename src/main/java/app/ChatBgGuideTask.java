/*
 * Shows popup 5 with 30 through the owner's imeShow, then marks the chat background guide as
 * shown.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class ChatBgGuideTask implements Runnable {

    final ChatPanelController owner;

    ChatBgGuideTask(ChatPanelController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.imeShow.showPopup(5, 30);
        RunConfig.setChatBackgroundGuideShown();
    }
}
