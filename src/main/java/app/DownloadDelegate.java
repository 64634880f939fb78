/*
 * Backs the download dialog that the page shows when the video recorder cannot be opened. It lends
 * the controller's assist service, looks up the download URL by the "kuyinurl" key without
 * blocking, and closes the page's dialog when installation finishes or the download fails, showing
 * a failure toast in the second case. Cancel does nothing here.
 */
package app;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.dialog.DownloadKuyinDialog;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

class DownloadDelegate implements DownloadKuyinDialog.IDialogEventDelegate {
    final SkinDiyPage page;

    DownloadDelegate(SkinDiyPage page) {
        this.page = page;
    }

    @Override
    public AssistProcessService getService() {
        return page.presenter.getAssistService();
    }

    @Override
    public String getDownloadUrl() {
        // Nonblocking lookup; the resolved URL is logged only when debug logging is on.
        String url = UrlAddresses.getUrlNonblocking("kuyinurl");
        if (Logging.isDebugLogging()) {
            Logging.d("SkinDIY","download kuyin url = " + url);
        }
        return url;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onInstallFinish() {
        page.downloadDialog.dismiss();
    }

    @Override
    public void onDownloadFailed() {
        page.downloadDialog.dismiss();
        ToastUtils.show(page.context, ClassDictStrings.download_kuyin_fialed, false).show();
    }
}
