/*
 * Handles the share popup result for one background: dismisses the popup, logs the share target
 * and applies the shared background as the selection.
 */
package app;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareListener;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;

class ChatBgShareListener implements SharePopupWindow$IShareListener {
    final ChatBgInfo info;
    final ChatBgCategory category;
    final ChatBgManager owner;

    ChatBgShareListener(ChatBgManager owner, ChatBgInfo info, ChatBgCategory category) {
        this.owner = owner;
        this.info = info;
        this.category = category;
    }

    @Override
    public void onSharedTo(int shareType) {
        this.owner.sharePopup.dismiss();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("opcode", "FT11112");
        // Share type is remapped for the log: 1 gives "3", 3 gives "2", and any other value gives
        // "1".
        String strShareType = "1";
        if (shareType == 1) {
            strShareType = "3";
        } else if (shareType == 3) {
            strShareType = "2";
        }
        map.put("d_sharetype", strShareType);
        LogAgent.collectOpLog(map);
        // The loader must be notified before owner.onChatBgSelected, which calls release and sets
        // dataLoader to null; if the window was already released, only the log is written.
        if (this.owner.dataLoader != null) {
            this.owner.dataLoader.onChatBgSelected(this.info);
            this.owner.onChatBgSelected(this.category, this.info);
        }
    }

    @Override
    public void onDismissed() {
    }
}
