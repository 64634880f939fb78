/*
 * Reacts to the result of a chat background send started by ChatBgSendListener. Both outcomes copy
 * the input-enable state into the owner's textCommitAllowed, re-enable sending and queue deletion
 * of the background file through AsyncExecutor; success also logs a stat, counts QQ sends and
 * clears the input.
 */
package app;

import android.widget.Toast;

import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.sdk.thread.AsyncExecutor;

class ChatBgSendCallback extends SimpleCallback {
    final ChatBgSendListener outer;
    final ChatBgSelection result;
    final String content;

    ChatBgSendCallback(ChatBgSendListener func, ChatBgSelection result,String content) {
        super();
        outer = func;
        this.result = result;
        this.content = content;
    }

    @Override
    public void onAssistantRequested() {
        // Sets the flag ChatBgSendListener reads as isNewUser; once it is true, the send tip also
        // needs the QQ send count at exactly 10.
        RunConfig.setChatBgAssistantRequest(true);
    }

    @Override
    public void onSendFailed(String message) {
        if (outer.sendController != null) {
            outer.owner.textCommitAllowed = outer.sendController.getInputEnable();
            outer.sendController.setSendEnable(true);
        }

        if(outer.owner.imeShow != null) {
            Toast.makeText(outer.owner.context, StringRes3.chat_bg_send_failed , Toast.LENGTH_SHORT).show();
        }
        AsyncExecutor.execute(new ChatBgCleanupOnSuccess(this));
    }

    @Override
    public void onSendSuccess(int code) {
        LogAgent.collectStatLog("1496",1);
        // content holds the package name the listener passed in, so only sends into QQ raise the
        // count that gates the tip.
        if(TencentUtils.isQQ(content)){
            RunConfig.increaseChatBgSendToQQTime();
        }
        if (outer.sendController != null) {
            outer.owner.textCommitAllowed = outer.sendController.getInputEnable();
            outer.sendController.clearInput();
        }

        outer.sendController.setSendEnable(true);
        AsyncExecutor.execute(new ChatBgCleanupOnError(this));
    }
}
