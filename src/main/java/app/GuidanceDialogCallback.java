/*
 * Forwards guidance dialog events to DoutuPictureManager.collectShowLog. When the dialog shows, it
 * also sets to false the RunConfig flag that startDownload reads, so later downloads read false.
 */
package app;

import com.iflytek.inputmethod.common.view.dialog.IDialogCallback;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * 功能描述：用于收集对话框日志
 */

class GuidanceDialogCallback implements IDialogCallback {
    final DoutuPictureManager manager;

    GuidanceDialogCallback(DoutuPictureManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDialogShow() {
        RunConfig.setShowAutoSendPictureGuidance(false);
        manager.collectShowLog(true, true);
    }

    @Override
    public void onPositiveBtnClick() {
        manager.collectShowLog(false, true);
    }

    @Override
    public void onNegativeBtnClick() {
        manager.collectShowLog(false, false);
    }
}
