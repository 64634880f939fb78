/*
 * Handles a tap on a grid cell. It logs the choice, then sends a locked background to the
 * callback's onShare and an unlocked one to onChatBgSelected. For an unlocked background it then
 * moves the adapter's selection and redraws the old and new cells.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;

class ChatBgItemClickHandler implements ChatBgIndexListener {
    final ChatBgPanel panel;

    ChatBgItemClickHandler(ChatBgPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onIndexChanged(int index) {
        ChatBgInfo info = panel.adapter.getItem(index);
        ChatBgCategory category = panel.getCategory(panel.tabView.getCurrentIndex());
        // The category comes from the tab currently shown, and a stale or invalid position yields
        // a null info, which ends the handling.
        if (info == null || category == null || panel.callback == null) {
            return;
        }

        HashMap<String, String> code = new HashMap<>();
        code.put("opcode", "FT11105");
        code.put("d_chatbg", String.valueOf(info.chatBgId));
        code.put("d_needlock", info.locked ? "1" : "0");
        LogAgent.collectOpLog(code);

        if (info.locked) {
            panel.callback.onShare(category, info);
        } else {
            // Choosing an unlocked background turns the feature on when the stored setting is off.
            if (!RunConfig.getChatBgFunctionEnable() && panel.functionSwitch != null) {
                panel.setFunctionEnabled(true);
            }

            panel.callback.onChatBgSelected(category, info);
            // The old position must be read before setSelectedItem replaces the selection;
            // otherwise the previously checked cell would not be redrawn.
            int oldIndex = panel.adapter.getSelectedPosition();
            panel.adapter.setSelectedItem(info);
            panel.adapter.refreshItems(oldIndex, index);
        }
    }
}
