/*
 * Receives the chosen chat background and either forwards it to the chat panel for sending or
 * reports failure. Id 2 means a usable background; any other id re-enables sending and shows the
 * failure toast.
 */
package app;

import android.widget.Toast;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.libaccessibility.external.FlyIMEAccessibilityService;

class ChatBgSendListener implements ResultCallback<ChatBgSelection> {
    final ChatPanelController owner;
    final ChatBgInputPanel sendController;

    ChatBgSendListener(ChatPanelController func, ChatBgInputPanel sendController) {
        owner = func;
        this.sendController = sendController;
    }

    @Override
    public void onResult(ChatBgSelection input) {
        if(input.chatBgId == 2){
            // A null chatPanel drops the selection without re-enabling sending or showing a toast.
            if(owner.chatPanel != null) {
                boolean isNewUser = RunConfig.getChatBgAssistantRequest();
                boolean isAccessibilityServiceOn = FlyIMEAccessibilityService.isAccessibilitySettingsOn(
                        FlyIMEAccessibilityService.class.getSimpleName(), owner.context);
                String packageName = owner.host.getLanguageName();
                boolean isSendToQQ = RunConfig.getChatBgSendToQQTime() == 10 && (TencentUtils.isQQ(packageName)||TencentUtils.isTim(packageName));
                // The tip shows only with accessibility off and either no assistant request
                // recorded yet or exactly 10 QQ sends; e.g. request recorded, count 10, host app
                // TIM and accessibility off give true.
                boolean showTip = (!isNewUser || isSendToQQ) && !isAccessibilityServiceOn;

                owner.chatPanel.sendBackground(input.chatBgName, false, showTip, new ChatBgSendCallback(this, input,packageName));
            }
        }else{
            if (Logging.isDebugLogging()) {
                Logging.d("ChatBgLogTag", "send bg failed, reason: " +input.chatBgName);
            }

            this.sendController.setSendEnable(true);
            if(owner.imeShow != null) {
                Toast.makeText(owner.context, StringRes3.chat_bg_send_failed , Toast.LENGTH_SHORT).show();
            }
        }
    }

}
