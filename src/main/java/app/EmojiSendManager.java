/*
 * Sends an emoji picture into WeChat, QQ or TIM, picking the target by comparing the name returned
 * by configProvider.getLanguageName with their package names. A send may first show a guide to the
 * accessibility service. It may then download the picture, falling back to a cache download. After
 * that it hands the file to a background PictureConvertTask. Every outcome is posted as a message
 * to the main-looper SendResultHandler, which calls the per-app send handler and the caller's
 * SendCallback. The per-app handlers are created lazily and kept in package fields that the result
 * handler reads.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.NetImageLoader;
import com.iflytek.inputmethod.common.image.SimpleImageDownloader;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.dialog.IDialogCallback;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.emoji.send.EmojiQQMMHandler;
import com.iflytek.inputmethod.depend.input.emoji.send.EmojiQQMMHandlerFactory;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.libaccessibility.external.FlyIMEAccessibilityService;
import com.iflytek.sdk.thread.AsyncExecutor;

public class EmojiSendManager {

    /**
     * Also read directly by AutoSendGuideCallback to open the settings screen.
     */
    Context context;

    private IImeShow imeShow;
    private ConfigProvider configProvider;
    private InputStateSource inputConnector;

    /**
     * Null until the matching ensure method runs. They are created on first use from
     * handleMessage, not at construction.
     */
    EmojiQQMMHandler qqHandler = null;
    EmojiQQMMHandler mmHandler = null;
    EmojiQQMMHandler timHandler = null;

    /**
     * Message what selects the route: 0 for QQ, 1 for WeChat, 3 for TIM, and 2 for an error whose
     * code sits in arg1.
     */
    Handler resultHandler;

    public EmojiSendManager(final Context context, final IImeShow imeShow, ConfigProvider configProvider,InputStateSource inputConnector) {
        this.context = context;
        this.resultHandler = new SendResultHandler(this);
        this.inputConnector = inputConnector;
        this.imeShow = imeShow;
        this.configProvider = configProvider;
    }

    /**
     * 出现引导或已开始发送时返回true
     */
    public boolean sendWithGuide(String path, boolean needDownLoad,
                                 SendCallback sendCallback, IDialogCallback callback, boolean shouldShowPermissionGuide) {
        // Only QQ gets the guide, and only when the guide is requested and the accessibility
        // service is off. In that case the result stays true because the dialog was shown.
        // Otherwise the result is whatever sendImage returns.
        boolean isShow = true;

        final String packageName = configProvider.getLanguageName();

        boolean isShowAutoSendGuide = shouldShowPermissionGuide && !FlyIMEAccessibilityService.isAccessibilitySettingsOn(FlyIMEAccessibilityService.class.getSimpleName(), context);

        if (TextUtils.equals(packageName, "com.tencent.mobileqq") && isShowAutoSendGuide) {
            showAutoSendGuide(new AutoSendGuideCallback(this, callback, path, needDownLoad, sendCallback));
        } else {
            isShow = sendImage(path, needDownLoad, sendCallback);
        }

        return isShow;
    }

    /**
     * Sends a picture with the guide to the accessibility service when showGuide allows it; the
     * callback hears the guide and the send result.
     */
    public boolean sendBackground(String path, boolean needDownLoad, boolean showGuide, SimpleCallback callback) {
        // The same callback object serves as both the send callback and the dialog callback, so it
        // hears the guide's buttons and the send result.
        return sendWithGuide(path, needDownLoad, callback, callback, showGuide);
    }

    boolean sendImage(String path, boolean needDownLoad,
                      SendCallback sendCallback) {
        // True only once the app is supported and the path is non-empty. The actual send still
        // runs asynchronously and reports through sendCallback.
        boolean isSendSuc = false;
        if (AccessibilityHelper.isFlyImeServiceEnabled(context)) {
            LogAgent.collectStatLog("1322", 1);
        }

        // An unsupported app reports -1 and an empty path reports -2. Both go through the handler
        // so the callback runs on the main thread. Nothing is posted when sendCallback is null.
        if (!isSupportedApp()) {
            if (sendCallback != null) {
                this.resultHandler.obtainMessage(2, -1, 0,
                        new SendRequest(path, sendCallback)).sendToTarget();
            }
        } else if (TextUtils.isEmpty(path)) {
            if (sendCallback != null) {
                this.resultHandler.obtainMessage(2, -2, 0,
                        new SendRequest(path, sendCallback)).sendToTarget();
            }
        } else {
            IntegralManager.updateTask(FIGI.getBundleContext(), 3, 1);
            isSendSuc = true;
            if (needDownLoad) {
                downloadAndSend(path, sendCallback);
            } else {
                sendByApp(path, sendCallback);
            }
        }

        return isSendSuc;
    }

    /**
     * This first attempt uses ImageLoader. Its listener falls back to downloadToCache on error.
     */
    private void downloadAndSend(final String downloadUrl, final SendCallback sendCallback) {
        ImageLoader.getWrapper().download(context, downloadUrl,
                new DownloadSendListener(this, sendCallback, downloadUrl));
    }

    /**
     * The target file is the sdcard cache path plus the MD5 of the URL, so the same URL always
     * maps to the same file name.
     */
    final void downloadToCache(String downloadUrl, SendCallback sendCallback) {
        SimpleImageDownloader.asyncLoadBitmapFromUrl(downloadUrl,
                NetImageLoader.getSdcardImageLoaderCachePath() + NetImageLoader.getMD5String(downloadUrl),
                new CachedDownloadListener(this, sendCallback));
    }

    /**
     * onDialogShow fires before the dialog is built. The buttons reach the callback through the
     * two click listeners, and the dialog is shown through imeShow.
     */
    private void showAutoSendGuide(IDialogCallback callback) {
        if (callback != null) {
            callback.onDialogShow();
        }

        Dialog dialog = DialogUtils.createAlertDialog(context,
                context.getString(StringRes3.auto_send_picture_guide_title),
                context.getString(StringRes3.auto_send_picture_guide_content),
                context.getString(StringRes3.auto_send_picture_guide_positive_btn),
                new GuidePositiveClickListener(this, callback),
                context.getString(StringRes3.auto_send_picture_guide_negative_btn),
                new GuideNegativeClickListener(this, callback));

        imeShow.showDialog(dialog);
    }

    /**
     * Maps the package to a message type: WeChat 1, QQ 0, TIM 3, matching the cases in
     * SendResultHandler. Any other name matches no case, so nothing is sent and no callback is
     * called.
     */
    final void sendByApp(final String imagePath, SendCallback sendCallback) {
        String packageName = configProvider.getLanguageName();
        switch (packageName) {
            case "com.tencent.mm":
                sendConverted(imagePath, 1, sendCallback);
                break;
            case "com.tencent.mobileqq":
                sendConverted(imagePath, 0, sendCallback);
                break;
            case "com.tencent.tim":
                sendConverted(imagePath, 3, sendCallback);
                break;
        }
    }

    /**
     * Type detection and conversion touch files, so they run on AsyncExecutor rather than on the
     * caller's thread.
     */
    private void sendConverted(final String imagePath, final int type, final SendCallback sendCallback) {
        AsyncExecutor.execute(new PictureConvertTask(this, imagePath, sendCallback, type));
    }

    /**
     * -1 means not supported and -2 means download failed. Both -3 and any other code, including
     * the 0 passed when an app handler returns false, give the generic commit-failure text.
     */
    String getErrorMessage(int errorCode) {
        String errorMessage;
        switch (errorCode) {
            case -1:
                errorMessage = context.getString(StringRes3.expression_nosupport);
                break;
            case -2:
                errorMessage = context.getString(StringRes3.message_download_failed);
                break;
            case -3:
            default:
                errorMessage = context.getString(StringRes3.expression_commit_fail);
                break;
        }
        return errorMessage;
    }

    /**
     * A null name matches none of the three, since TextUtils.equals accepts null.
     */
    boolean isSupportedApp() {
        String packageName = configProvider.getLanguageName();
        return TextUtils.equals(packageName, "com.tencent.mm") ||
                TextUtils.equals(packageName, "com.tencent.mobileqq") ||
                TextUtils.equals(packageName, "com.tencent.tim");
    }

    /**
     * Only called from handleMessage on the main looper, which keeps this unsynchronized lazy
     * creation to a single thread.
     */
    final void ensureQqHandler() {
        // used only in qq
        if (qqHandler == null) {
            qqHandler = EmojiQQMMHandlerFactory.createQQHanlder(imeShow, context);
        }
    }

    final void ensureMmHandler() {
        // used only in mm
        if (mmHandler == null) {
            mmHandler = EmojiQQMMHandlerFactory.createMMHandler(imeShow, context);
        }
    }

    final void ensureTimHandler() {
        // used only in tim
        if (timHandler == null) {
            timHandler = EmojiQQMMHandlerFactory.createTIMHandler(imeShow, context);
        }
    }
}
