/*
 * Delivers loaded category groups to the owning manager's window.
 */
package app;

import java.util.List;

class ChatBgListCallback implements ResultCallback<List<ChatBgGroup>> {
    final ChatBgManager owner;

    ChatBgListCallback(ChatBgManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(List<ChatBgGroup> result) {
        // The window is null after ChatBgManager.release, so results that arrive after closing are
        // dropped.
        if (this.owner.chatBgWindow != null) {
            this.owner.chatBgWindow.setCategories(result);
        }
    }
}
