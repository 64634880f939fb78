/*
 * Applies settings events from the assist side. Sync completion reloads terminal info through the
 * notice manager when one exists and then flags completion in AssistSettings, while setUserId
 * stores the id there.
 */
package app;

import com.iflytek.inputmethod.assist.BundleActivatorImpl;
import com.iflytek.inputmethod.depend.assist.settings.IAssistSettings;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;

public class AssistSettingsImpl implements IAssistSettings {
    final BundleActivatorImpl activator;

    public AssistSettingsImpl(BundleActivatorImpl bundleActivatorImpl) {
        this.activator = bundleActivatorImpl;
    }

    @Override // com.iflytek.inputmethod.depend.assist.settings.IAssistSettings
    public void syncSettingsComplete() {
        if (BundleActivatorImpl.getNoticeManager(this.activator) != null) {
            BundleActivatorImpl.getNoticeManager(this.activator).loadTerminalInfo();
        }
        // Completion is flagged even when the activator has no notice manager.
        AssistSettings.setSyncSettingsComplete();
    }

    @Override // com.iflytek.inputmethod.depend.assist.settings.IAssistSettings
    public void setUserId(String id) {
        AssistSettings.setUserId(id);
    }
}
