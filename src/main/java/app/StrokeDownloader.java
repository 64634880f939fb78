/*
 * Runs the stroke data download. startDownload checks the network and storage, then creates the
 * resource request with StrokeRequestListener and shows a cancellable progress dialog. Replies
 * come back as StrokeHandler messages, which call downloadStroke with the returned link or
 * showDownloadFailed. downloadStroke dismisses the progress dialog, so startDownload must have
 * created it first; it then hands the URL to the shared download helper with a dialog-based
 * display. Every dialog is shown through IImeShow.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.blc.entity.StrokeInfo;
import com.iflytek.inputmethod.blc.helper.DownResHelper;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.request.BlcXmlRequest;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadDisplayDialog;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadUtils;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

/**
 * <p>
 *     Help show download stroke response
 * </p>
 */
public class StrokeDownloader {
    private AssistProcessService mProcessService;

    /** 下载笔画工作线程回调处理句柄 */
    StrokeHandler mHandler;

    private Context mContext;

    private Dialog mProgressDialog;

    /**
     * Created once per downloader and passed to each request, so every reply routes back to this
     * instance's handler.
     */
    private RequestListener<StrokeInfo> mStrokelistener = new StrokeRequestListener(this);

    IImeShow mIImeShow;

    public StrokeDownloader(Context context, IImeShow imeShow, AssistProcessService processService) {
        mIImeShow = imeShow;
        mContext = context;
        // The handler is built in the constructor, so its messages run on the thread that created
        // this object.
        mHandler = new StrokeHandler(this);
        mProcessService = processService;
    }

    /**
     * 开始下载
     */
    final boolean startDownload() {
        // 判断网络连接已经建立连接
        boolean result = true;
        // Each failed check shows its own message and stops there, so no request is created.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, StringRes3.tip_connection_network_fail_toast, Toast.LENGTH_SHORT).show();
        }
        // 判断记忆存储器
        else if (!SdCardUtils.checkSDCardStatus()) {
            showAlert(mContext.getString(StringRes3.message_downlaod_stroke_title), mContext
                    .getString(StringRes3.error_sdcard_invalid));
        }
        // 创建需求对话框
        else {
            // The request is handed to CancelRequestListener, so cancelling the progress dialog
            // cancels this request.
            BlcXmlRequest downRes = DownResHelper.getDownRes(2, null, null, null, null, -1, mStrokelistener);
            mProgressDialog = DialogUtils.createIndeterminateProgressDialog(mContext,
                    mContext.getString(StringRes3.message_downlaod_stroke_title), mContext
                            .getString(StringRes3.message_downlaod_stroke_require), new CancelRequestListener(this,
                            downRes), mContext.getString(StringRes3.button_text_cancel));

            mIImeShow.showDialog(mProgressDialog);
        }

        return result;
    }

    /**
     * Retries startDownload through the handler after 500 ms when it reports false.
     */
    public void scheduleDownload() {
        if (!startDownload()) {
            mHandler.sendEmptyMessageDelayed(StrokeHandler.SHOW_DOWNLOAD_DIALOG, 500);
        }
    }

    private void showAlert(String title, final String message) {
        // Does nothing without a context; otherwise it shows a single-button alert through
        // IImeShow.
        if (mContext != null) {
            String confirmText = mContext.getResources().getString(StringRes3.button_text_confirm);
            Dialog dialog = DialogUtils.createAlertDialog(mContext, title, message, confirmText);
            mIImeShow.showDialog(dialog);
        }
    }

    /**
     * 开始下载笔画
     */
    final void downloadStroke(String url) {
        DownloadHelperImpl downloadHelperImpl = new DownloadHelperImpl(mContext, mProcessService.getDownloadHelper());
        // Dismisses the dialog created by startDownload; the field stays null until a request has
        // been started, so this must only run in reply to that request.
        mProgressDialog.dismiss();
        downloadHelperImpl.setDownloadDisplay(new DownloadDisplayDialog(mContext,
                new DownloadDialogListener(this), downloadHelperImpl));
        downloadHelperImpl.download(5, mContext
                .getString(StringRes3.message_downlaod_stroke_title), null, url,
                DownloadUtils.getDownloadPath(), 2490378, null);
    }

    /**
     * 获取下载地址失败提示
     */
    final void showDownloadFailed() {
        String dialog_title = mContext.getString(StringRes3.message_downlaod_stroke_title);
        String msg = mContext.getString(StringRes3.message_downlaod_stroke_require_failed);
        showAlert(dialog_title, msg);
    }
}
