/*
 * Toggles the chat-background feature switch. It logs the new state as 1 for on or 0 for off, then
 * asks the panel to apply the inverse of the stored setting, which reports the change to the
 * callback.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;

class FunctionSwitchClickListener implements View.OnClickListener {
    final ChatBgPanel panel;

    FunctionSwitchClickListener(ChatBgPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        boolean enabled = RunConfig.getChatBgFunctionEnable();
        int newEnabledSwitch = enabled ? 0 : 1;

        HashMap<String, String> code = new HashMap<>();
        code.put("opcode", "FT11102");
        code.put("d_switch", String.valueOf(newEnabledSwitch));
        LogAgent.collectOpLog(code);
        panel.setFunctionEnabled(!enabled);
    }
}
