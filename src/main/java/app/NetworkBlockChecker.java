package app;

import com.iflytek.common.lib.net.manager.INetworkBlock;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

/**
 * Reports whether network access is currently blocked by OEM prompt settings.
 */
public final class NetworkBlockChecker implements INetworkBlock {

    @Override
    public boolean isBlock() {
        // Blocked while the Oplus tip is suppressed or the OEM prompt dialog is not suppressed
        return AssistSettings.isOplusOemNotShowTip() || !AssistSettings.isOemNotShowPromptDialog();
    }
}
