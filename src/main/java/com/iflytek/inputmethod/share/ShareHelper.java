/*
 * Starts sharing of text, links, images and generated QR codes to other apps. Each target is
 * reached through a direct intent, through items built by QQShareUtils, or through
 * ShareHelperActivity when isDefaultPc is set. Most launches that get an image accepted by
 * ShareUtils.isBasicallyValidURI show one shared wait dialog and hand the download to ImageLoader,
 * with a callback holding this helper and the share arguments; other image values are shared at
 * once. QR images come from an IEncodeService bound in the code-scan package and are cached in the
 * share cache folder under the MD5 of their content. release() ends a session by dismissing the
 * dialog, unbinding and setting mDestroyed, and each later launch clears that flag.
 */
package com.iflytek.inputmethod.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import app.FriendShareDownloadCallback;
import app.FriendShareExtendedRunnable;
import app.FriendShareFlaggedCallback;
import app.FriendShareImageCallback;
import app.FriendShareRunnable;
import app.FriendShareRunnable2;
import app.FriendShareUiRunnable;
import app.NamedAppShareCallback;
import app.QQShareCallback;
import app.QqShareImageCallback;
import app.QzoneShareImageCallback;
import app.ShareImageFinishCallback;
import app.ShareServiceConnection;
import app.StringRes2;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.codescan.encoding.IEncodeService;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.common.tencent.connect.QQShareItem;
import com.iflytek.inputmethod.common.tencent.connect.QQShareUtils;
import com.iflytek.inputmethod.common.tencent.connect.QzoneShareItem;
import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.input.emoji.send.EmojiQQMMHandler;
import com.iflytek.inputmethod.depend.input.emoji.send.EmojiQQMMHandlerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * FriendShare help class
 */
public class ShareHelper {
    public final static String TAG = ShareHelper.class.getSimpleName();

    /**
     * Context kept for the helper's lifetime and used for string resources, binding, the wait
     * dialog, toasts, downloads and starting activities.
     */
    public Context mContext;
    /**
     * Remote QR encoder. createQrCode calls it only when it is non-null, unbindService resets it
     * to null, and the friend-share launch paths request a bind whenever it is null.
     */
    public IEncodeService mIEncodeService;
    /**
     * True from the moment a bind is requested until unbindService runs. It guards both methods,
     * so each bind is matched by at most one unbind.
     */
    public boolean mBound;
    /**
     * Set by release() and cleared by each launch path that may show the wait dialog. While it is
     * true, showWaitDialg and dismissWaitDialog do nothing.
     */
    private boolean mDestroyed;

    private static final String ACTION_BIND_SERVICE = "com.iflytek.inputmethod.codescan.encoding.EncodeService";
    private static final String CODE_SCAN_PACKAGENAME = "com.iflytek.inputmethod.codescan";

    /**
     * Binds only when the code-scan package is installed, so that the encoder can be connected
     * before the first QR request. Otherwise mIEncodeService stays null until a launch path
     * requests a bind.
     */
    public ShareHelper(Context context) {
        mContext = context;
        if (PackageUtils.isPackageInstalled(mContext, CODE_SCAN_PACKAGENAME)) {
            bindService();
        }
    }

    /**
     * Field initializers run before the constructor body, so this connection already exists when
     * the constructor calls bindService. The same instance must be passed to unbindService.
     */
    private ServiceConnection mServiceConnection = new ShareServiceConnection(this);

    public static final String IMG_INTENT_TYPE = "image/*";
    public static final String TEXT_INTENT_TYPE = "text/*";
    /**
     * Targets for launchFrinedShareByType. A value outside 0 to 3 matches none of its branches, so
     * nothing is shared.
     */
    public static final int SHARE_QQ_TYPE = 0;
    public static final int SHARE_WEIBO_TYPE = 1;
    public static final int SHARE_WEIXIN_TYPE = 2;
    public static final int SHARE_FRIEND_TYPE = 3;
    public static final String DEFAULT_IMAGENAME = "shareimage";


    /**
     * Appends "share" and a separator to the SD-card image cache path. If that path is P, the
     * result is P + "share" + File.separator; callers then append a file name to it.
     */
    public static String getAsyncImageShareCachePath() {
        StringBuilder asyncImagePathBuilder = new StringBuilder();
        asyncImagePathBuilder.append(Environment.getSdcardImageCachePath());
        asyncImagePathBuilder.append("share").append(File.separator);
        String asyncImagePath = asyncImagePathBuilder.toString();
        return asyncImagePath;
    }

    /**
     * mBound is set before the request, so a repeated call returns early even while the connection
     * is still pending. Setting the package makes the intent explicit, which bindService requires
     * on current Android versions. BIND_AUTO_CREATE starts the service if it is not running.
     */
    private void bindService() {
        if (!mBound) {
            Logging.d(TAG, "bindService!");
            Intent intent = new Intent(ACTION_BIND_SERVICE);
            intent.setPackage(CODE_SCAN_PACKAGENAME);
            mBound = true;
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Does nothing unless bound. Clearing mIEncodeService stops createQrCode from using the old
     * binder.
     */
    private void unbindService() {
        if (mBound) {
            mContext.unbindService(mServiceConnection);
            Logging.d(TAG, "unbindService!");
            mIEncodeService = null;
            mBound = false;
        }
    }

    /**
     * The dialog is dismissed before mDestroyed is set, because dismissWaitDialog skips its work
     * once the flag is true.
     */
    public synchronized void release() {
        Logging.d(TAG, "ShareHelper  release");
        dismissWaitDialog();
        unbindService();
        mDestroyed = true;
    }

    /**
     * Returns null when any string argument is empty. Returns the path at once when the file
     * already exists, without a remote call. Otherwise it returns the service's result, or null if
     * the service is not connected or the call throws RemoteException.
     */
    public String createQrCode(String content, String savePath, String saveName, int size) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(savePath) || TextUtils.isEmpty(saveName)) {
            Logging.d(TAG, "content or savePath or saveName is null!");
            return null;
        }

        // The cache check always uses getAsyncImageShareCachePath rather than savePath. The launch
        // paths pass that same folder as savePath, so both name one file.
        String finalFileName = getAsyncImageShareCachePath() + saveName;
        File file = new File(finalFileName);
        if (file.exists()) {
            Logging.d(TAG, "qrcode is existed!");
            return finalFileName;
        }
        String imagePath = null;
        try {
            if (null != mIEncodeService) {
                Logging.d(TAG, "call EncodeService createQRCode!");
                imagePath = mIEncodeService.createQRCode(content, savePath, saveName, size);
            }
        } catch (RemoteException e) {
        }
        return imagePath;
    }

    /**
     * share by wx
     *
     * @param type
     */
    public void launchShareByWX(int type, String shareTitle, String content, String shareBaseUrl, String imageFilePath, boolean isDefaultPc) {
        String packageName = mContext.getString(StringRes2.setting_tencent_mm_package);
        // type SHARE_QQ_TYPE (0) opens the ShareImgUI activity, and any other value, e.g.
        // SHARE_WEIXIN_TYPE (2), opens ShareToTimeLineUI. No intent type is set on either path.
        if (type == SHARE_QQ_TYPE) {
            launchShareByNamedApp(packageName, "com.tencent.mm.ui.tools.ShareImgUI", null, shareTitle, content, shareBaseUrl, imageFilePath, isDefaultPc);
        } else {
            launchShareByNamedApp(packageName, "com.tencent.mm.ui.tools.ShareToTimeLineUI", null, shareTitle, content, shareBaseUrl, imageFilePath, isDefaultPc);
        }
    }

    /**
     * share by weibo
     *
     * @param imageFilePath
     */
    public void launchShareByWeiBo(String imageFilePath, String content, boolean isDefaultPc) {
        String packageName = mContext.getString(StringRes2.setting_sina_weibo_package);
        // The class name comes from the installed app through ShareUtils.getNamedShareApp, or is
        // null when it cannot be resolved. launchShareByNamedApp then checks whether the app
        // exists before sharing.
        launchShareByNamedApp(packageName, ShareUtils.getNamedShareApp(mContext, packageName) != null ? ShareUtils.getNamedShareApp(mContext, packageName).getClassName() : null, IMG_INTENT_TYPE, null, content, null, imageFilePath, isDefaultPc);
    }

    public void launchShareByWeiBo(String content, boolean isDefaultPc) {
        String packageName = mContext.getString(StringRes2.setting_sina_weibo_package);
        // Text-only variant: with no image path, launchShareByNamedApp never starts a download or
        // shows the dialog.
        launchShareByNamedApp(packageName, ShareUtils.getNamedShareApp(mContext, packageName) != null ? ShareUtils.getNamedShareApp(mContext, packageName).getClassName() : null, TEXT_INTENT_TYPE, null, content, null, null, isDefaultPc);
    }

    /**
     * share by qq
     *
     * @param imageFilePath
     * @param shareContent
     * @param isDefaultPc
     */
    public void launchShareByQQ(String imageFilePath, String shareContent, boolean isDefaultPc) {
        String packageName = mContext.getString(StringRes2.setting_qq_package);
        // Uses TEXT_INTENT_TYPE even when imageFilePath is given. A URI image is still downloaded
        // first by launchShareByNamedApp.
        launchShareByNamedApp(packageName, ShareUtils.getNamedShareApp(mContext, packageName) != null ? ShareUtils.getNamedShareApp(mContext, packageName).getClassName() : null, TEXT_INTENT_TYPE, null, shareContent, null, imageFilePath, isDefaultPc);
    }

    public void launchShareByQQ(final Activity activity, final String appName, final String shareContent, final String summary, final String imageUrl, final boolean isDefaultPc) {
        // A URI image is downloaded first behind the wait dialog, and QqShareImageCallback keeps
        // the other arguments for the share. Any other value, including null, goes straight to
        // shareByQQ as a plain path. mDestroyed is cleared so that the dialog can show again after
        // an earlier release.
        if (ShareUtils.isBasicallyValidURI(imageUrl)) {
            mDestroyed = false;
            showWaitDialg();
            ImageLoader.getWrapper().download(mContext, imageUrl, new QqShareImageCallback(this, activity, appName, shareContent, summary, isDefaultPc));
        } else {
            shareByQQ(activity, appName, shareContent, summary, imageUrl, isDefaultPc);
        }
    }

    public final void shareByQQ(final Activity activity, final String appName, final String shareContent, final String summary, final String imageUrl, final boolean isDefaultPc) {
        // With isDefaultPc the share is handed to ShareHelperActivity through extras instead of
        // building a QQShareItem. summary travels as friend_share_url, appName as share_top_title,
        // and use_share_sdk is true.
        if (isDefaultPc) {
            Intent intent = new Intent();
            intent.putExtra("friend_share_content", shareContent);
            intent.putExtra("share_image_path", imageUrl);
            intent.putExtra("share_package_name", mContext.getString(StringRes2.setting_qq_package));
            intent.putExtra("friend_share_url", summary);
            intent.putExtra("share_top_title", appName);
            intent.putExtra("use_share_sdk", true);
            intent.setClassName(mContext, "com.iflytek.inputmethod.share.ShareHelperActivity");
            mContext.startActivity(intent);
            return;
        }
        // When obtainQQShareItem returns null, nothing is shared. No result callback is passed
        // here.
        QQShareItem qqShareItem = QQShareUtils.obtainQQShareItem(mContext, appName, shareContent, summary, imageUrl);
        if (qqShareItem != null) {
            QQShareUtils.shareToQQ(activity, qqShareItem, null);
        }
    }

    /**
     * share text to QQ through its jump activity
     *
     * @param shareContent
     */
    public void shareByQQ(String shareContent) {
        // Sends plain text straight to the JumpActivity component of the setting_qq_package app.
        // The intent and the share label go to ShareUtils.launchShareAppByIntent.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(TEXT_INTENT_TYPE);
        intent.putExtra(Intent.EXTRA_TEXT, shareContent);
        String packageName = mContext.getString(StringRes2.setting_qq_package);
        intent.setComponent(new ComponentName(packageName, "com.tencent.mobileqq.activity.JumpActivity"));

        ShareUtils.launchShareAppByIntent(mContext, intent, mContext.getString(StringRes2.share));
    }

    public void launchShareByQzone(Activity activity, String shareTitle, String shareContent, String summary, String imageUrl, boolean isDefaultPc) {
        // The Qzone app counts as installed when getNamedShareApp resolves its package. In that
        // case imageUrl is used as the image file path, and shareTitle and summary are not used.
        if (isQzoneAppInstalled()) {
            launchShareByQQZone(imageUrl, shareContent, isDefaultPc);
        } else {
            //share by qzone without qzone app
            launchShareByQzoneInQQ(activity, shareTitle, shareContent, summary, imageUrl, isDefaultPc);
        }
    }

    private boolean isQzoneAppInstalled() {
        return ShareUtils.getNamedShareApp(mContext, mContext.getString(StringRes2.setting_qzone_package)) != null;
    }

    /**
     * share by qzone
     *
     * @param imageFilePath
     */
    public void launchShareByQQZone(String imageFilePath, String shareContent, boolean isDefaultPc) {
        String packageName = mContext.getString(StringRes2.setting_qzone_package);
        launchShareByNamedApp(packageName, ShareUtils.getNamedShareApp(mContext, packageName) != null ? ShareUtils.getNamedShareApp(mContext, packageName).getClassName() : null, IMG_INTENT_TYPE, null, shareContent, null, imageFilePath, isDefaultPc);
    }

    public void launchShareByQzoneInQQ(final Activity activity, final String title, final String shareContent, final String summary, final String imageUrl, final boolean isDefaultPc) {
        // A null imageUrl shares without an image and leaves mDestroyed as it was. A URI is
        // downloaded first through QzoneShareImageCallback, and any other string is passed on as a
        // local image path.
        if (imageUrl == null) {
            shareByQzoneInQQ(activity, title, shareContent, summary, null, isDefaultPc);
        } else {
            mDestroyed = false;
            if (ShareUtils.isBasicallyValidURI(imageUrl)) {
                showWaitDialg();
                ImageLoader.getWrapper().download(mContext, imageUrl, new QzoneShareImageCallback(this, activity, title, shareContent, summary, isDefaultPc));
            } else {
                shareByQzoneInQQ(activity, title, shareContent, summary, imageUrl, isDefaultPc);
            }
        }
    }

    public final void shareByQzoneInQQ(final Activity activity, final String title, final String shareContent, final String summary, final String imageUrl, final boolean isDefaultPc) {
        // Same hand-off to ShareHelperActivity as shareByQQ, but share_package_name carries the
        // setting_qzone_package value.
        if (isDefaultPc) {
            Intent intent = new Intent();
            intent.putExtra("friend_share_content", shareContent);
            intent.putExtra("share_image_path", imageUrl);
            intent.putExtra("share_package_name", mContext.getString(StringRes2.setting_qzone_package));
            intent.putExtra("friend_share_url", summary);
            intent.putExtra("share_top_title", title);
            intent.putExtra("use_share_sdk", true);
            intent.setClassName(mContext, "com.iflytek.inputmethod.share.ShareHelperActivity");
            mContext.startActivity(intent);
            return;
        }
        // The Qzone item takes a list of images, so this list holds zero or one entry built from
        // imageUrl.
        ArrayList<String> imgUrls = new ArrayList<String>();
        if (imageUrl != null) {
            imgUrls.add(imageUrl);
        }
        QzoneShareItem qzoneShareItem = QQShareUtils.obtainQzoneShareItem(mContext, title, shareContent, summary, imgUrls);
        if (qzoneShareItem != null) {
            QQShareUtils.shareToQzone(activity, qzoneShareItem, null);
        }
    }

    /**
     * @param packageName
     * @param className
     * @param intentType
     * @param shareTitle
     * @param shareContent
     * @param requestUrl
     * @param imageFilePath
     * @param isDefaultPc
     */
    public void launchShareByNamedApp(String packageName, String className, String intentType, String shareTitle, String shareContent, String requestUrl, String imageFilePath, boolean isDefaultPc) {
        // Stops with a toast when the package and class pair is not found, so no dialog or
        // download starts for an app that cannot receive the share.
        boolean isExisted = ShareUtils.isAppExisted(mContext, packageName, className);
        if (!isExisted) {
            ToastUtils.show(mContext, StringRes2.setting_recommend_app_uninstalled_error_toast, true);
            return;
        }
        mDestroyed = false;
        // For example, a URI is downloaded and NamedAppShareCallback gets the arguments. A local
        // path such as a file in the share cache folder is shared immediately.
        if (ShareUtils.isBasicallyValidURI(imageFilePath)) {
            showWaitDialg();
            ImageLoader.getWrapper().download(mContext, imageFilePath, new NamedAppShareCallback(this, packageName, className, intentType, shareTitle, shareContent, requestUrl, isDefaultPc));
        } else {
            ShareUtils.shareByNamedApp(mContext, packageName, className, intentType, shareTitle, shareContent, requestUrl, imageFilePath, isDefaultPc);
        }
    }

    public void launchFriendShare(Context context, String shareTitle, String shareTipsContent, String shareContent,
            String shareBaseUrl, String imageFilePath) {
        // Defaults: no QR content, no flag, isDefaultPc false and shareType -1.
        launchFriendShare(context, shareTitle, shareTipsContent, shareContent, shareBaseUrl, imageFilePath, null, null, false, -1);
    }

    public void launchFriendShare(Context context, String shareTitle, String shareTipsContent, String shareContent,
            String shareBaseUrl, String imageFilePath, String qrCodeContent, String flag, boolean isDefault, int shareType) {
        // Calls from other threads are posted to the main looper, because the launch shows a
        // dialog and starts activities. The Handler is created on first need and reused by every
        // entry point.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (mUiHandler == null) {
                mUiHandler = new Handler(Looper.getMainLooper());
            }
            mUiHandler.post(new FriendShareRunnable2(this, context, shareTitle, shareTipsContent, shareContent, shareBaseUrl, imageFilePath, qrCodeContent, flag, isDefault, shareType));
        } else {
            launchFriendShareOnUiThread(context, shareTitle, shareTipsContent, shareContent, shareBaseUrl, imageFilePath, qrCodeContent, flag, isDefault, shareType);
        }
    }

    public void launchFriendShare(Context context, String shareTitle, String shareTipsContent, String shareContent,
            String shareBaseUrl, ImageUrl imageFilePath, String qrCodeContent, String flag) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (mUiHandler == null) {
                mUiHandler = new Handler(Looper.getMainLooper());
            }
            mUiHandler.post(new FriendShareUiRunnable(this, context, shareTitle, shareTipsContent, shareContent, shareBaseUrl, imageFilePath, qrCodeContent, flag));
        } else {
            launchFriendShareOnUiThread(context, shareTitle, shareTipsContent, shareContent, shareBaseUrl, imageFilePath, qrCodeContent, flag);
        }
    }

    public final void launchFriendShareOnUiThread(Context context, String shareTitle, String shareTipsContent, String shareContent,
            String shareBaseUrl, ImageUrl imageFilePath, String qrCodeContent, String flag) {
        if (!TextUtils.isEmpty(qrCodeContent)) {
        }
        // bindService returns before the connection arrives, so on this call createQrCode still
        // returns null unless the QR file is already cached.
        if (null == mIEncodeService) {
            bindService();
        }
        mDestroyed = false;
        // The file name is the MD5 of the QR content. Equal content therefore maps to one cached
        // file that is reused, and the image is requested at size 400.
        String imageName = Md5Utils.md5Encode(qrCodeContent);
        String imagePath = getAsyncImageShareCachePath();
        String qrPath = createQrCode(qrCodeContent, imagePath, imageName, 400);
        // This overload takes an ImageUrl and downloads whenever it is non-null, unlike the String
        // overloads, which test isBasicallyValidURI.
        if (imageFilePath != null) {
            showWaitDialg();
            ImageLoader.getWrapper().download(mContext, imageFilePath, new FriendShareDownloadCallback(this, context, shareTitle, shareContent, shareTipsContent, shareBaseUrl, qrPath, flag));
        } else {
            // Without an image the share still goes out, with qrPath (possibly null) and
            // isDefaultPc false.
            ShareUtils.launchFriendShare(context, shareTitle, shareContent, shareTipsContent, shareBaseUrl, null,
                    qrPath, flag, false);
        }
    }

    public final void launchFriendShareOnUiThread(Context context, String shareTitle, String shareTipsContent, String shareContent,
            String shareBaseUrl, String imageFilePath, String qrCodeContent, String flag, boolean isDefaultPc, int shareType) {
        if (!TextUtils.isEmpty(qrCodeContent)) {
        }
        if (null == mIEncodeService) {
            bindService();
        }
        mDestroyed = false;
        String imageName = Md5Utils.md5Encode(qrCodeContent);
        String imagePath = getAsyncImageShareCachePath();
        String qrPath = createQrCode(qrCodeContent, imagePath, imageName, 400);
        // qrPath is computed before the download, so the callback receives the QR path and not the
        // QR content.
        if (ShareUtils.isBasicallyValidURI(imageFilePath)) {
            showWaitDialg();
            ImageLoader.getWrapper().download(mContext, imageFilePath, new FriendShareFlaggedCallback(this, context, shareTitle, shareContent, shareTipsContent, shareBaseUrl, qrPath, flag, isDefaultPc, shareType));
        } else {
            ShareUtils.launchFriendShare(context, shareTitle, shareContent, shareTipsContent, shareBaseUrl, imageFilePath,
                    qrPath, flag, isDefaultPc, shareType);
        }
    }

    public void launchFriendShare(Context context, String shareTitle, String shareTipsContent, String shareContent, String shareBaseUrl,
            String imageFilePath, String embededFilePath) {
        // Defaults: no QR content and no flag.
        launchFriendShare(context, shareTitle, shareTipsContent, shareContent, shareBaseUrl, imageFilePath, embededFilePath, null, null);
    }

    public void launchFriendShare(Context context, String shareTitle, String shareTipsContent, String shareContent,
            String shareBaseUrl, String imageFilePath, String embededFilePath, String qrCodeContent, String flag) {

        // Same main-thread hop as the other entry points, carrying embededFilePath as well.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (mUiHandler == null) {
                mUiHandler = new Handler(Looper.getMainLooper());
            }
            mUiHandler.post(new FriendShareExtendedRunnable(this, context, shareTitle, shareTipsContent, shareContent, shareBaseUrl, imageFilePath, embededFilePath, qrCodeContent, flag));
        } else {
            launchFriendShareOnUiThread(context, shareTitle, shareTipsContent, shareContent, shareBaseUrl, imageFilePath, embededFilePath, qrCodeContent, flag);
        }
    }

    public final void launchFriendShareOnUiThread(Context context, String shareTitle, String shareTipsContent, String shareContent,
            String shareBaseUrl, String imageFilePath, String embededFilePath, String qrCodeContent, String flag) {
        if (!TextUtils.isEmpty(qrCodeContent)) {
        }
        if (null == mIEncodeService) {
            bindService();
        }
        mDestroyed = false;
        String imageName = Md5Utils.md5Encode(qrCodeContent);
        String imagePath = getAsyncImageShareCachePath();
        String qrPath = createQrCode(qrCodeContent, imagePath, imageName, 400);
        // embededFilePath reaches only ShareImageFinishCallback. When no download is needed,
        // ShareUtils.launchFriendShare is called without it.
        if (ShareUtils.isBasicallyValidURI(imageFilePath)) {
            showWaitDialg();
            ImageLoader.getWrapper().download(mContext, imageFilePath, new ShareImageFinishCallback(this, context, shareTitle, shareContent, shareTipsContent, shareBaseUrl, qrPath, flag, embededFilePath));
        } else {
            ShareUtils.launchFriendShare(context, shareTitle, shareContent, shareTipsContent, shareBaseUrl, imageFilePath,
                    qrPath, flag, false);
        }
    }

    /**
     * Created once, on first need, from mContext, and reused by every later share.
     */
    private Dialog mShareWaitDialog;
    /**
     * Main-looper handler, created on the first call made off the main thread.
     */
    private Handler mUiHandler;
    /**
     * Created on the first direct image send on Android 10 or later, and reused afterwards.
     */
    private EmojiQQMMHandler mQQHandler;

    /**
     * Does nothing after release until a launch clears mDestroyed. It shows the dialog only when
     * it is not already showing, so overlapping downloads do not stack dialogs.
     */
    public void showWaitDialg() {
        if (!mDestroyed) {
            if (mShareWaitDialog == null) {
                mShareWaitDialog = DialogUtils.createIndeterminateProgressDialog(mContext, mContext.getString(StringRes2.waiting_dialog_title), mContext.getString(StringRes2.waiting_dialog_content), null, null);
            }
            if (null != mShareWaitDialog && !mShareWaitDialog.isShowing()) {
                Logging.d(TAG, "mShareWaitDialog is not null, show Dialog!");
                mShareWaitDialog.show();
            }
        }
    }

    /**
     * Skipped once mDestroyed is true. release calls this first, so the dialog is still closed
     * when the helper ends.
     */
    public void dismissWaitDialog() {
        if (!mDestroyed && null != mShareWaitDialog) {
            Logging.d(TAG, "dismissWaitDialog!");
            mShareWaitDialog.dismiss();
        }
    }

    public void launchFriendShareByAppInfo(Context context, String shareTitle, String shareTipsContent, String shareContent,
            String shareBaseUrl, ImageUrl imageFilePath, String embededFilePath, String flag, int shareType, List<AppInfo> appInfoList) {
        // Same main-thread hop as the launchFriendShare entry points.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (mUiHandler == null) {
                mUiHandler = new Handler(Looper.getMainLooper());
            }
            mUiHandler.post(new FriendShareRunnable(this, context, shareTitle, shareTipsContent, shareContent, shareBaseUrl, imageFilePath, embededFilePath, flag, shareType, appInfoList));
        } else {
            launchFriendShareOnUiThreadByAppInfo(context, shareTitle, shareTipsContent, shareContent, shareBaseUrl, imageFilePath, embededFilePath, flag, shareType, appInfoList);
        }
    }

    public final void launchFriendShareOnUiThreadByAppInfo(Context context, String shareTitle, String shareTipsContent, String shareContent,
            String shareBaseUrl, ImageUrl imageFilePath, String embededFilePath, String flag, int shareType, List<AppInfo> appInfoList) {
        // No wait dialog is shown on this path. With no image, both image arguments of
        // launchFrinedShareByType are null.
        if (imageFilePath != null) {
            ImageLoader.getWrapper().download(mContext, imageFilePath, new FriendShareImageCallback(this, context, shareTitle, shareTipsContent, shareContent, shareBaseUrl, flag, shareType, appInfoList));
        } else {
            launchFrinedShareByType(context, shareTitle, shareTipsContent, shareContent, shareBaseUrl, null, null, flag, shareType, appInfoList);
        }
    }

    public void launchFrinedShareByType(Context context, String shareTitle, String shareTipsContent, String shareContent,
            String shareBaseUrl, String imagePath, String imageUrl, String flag, int shareType, List<AppInfo> appInfoList) {
        // A null or empty list means there are no candidate apps, so nothing is shared for any
        // type.
        if (appInfoList == null || appInfoList.size() <= 0) {
            return;
        }
        if (shareType == SHARE_QQ_TYPE) {
                // With no image and a link that ShareUtils considers long, the link is replaced by
                // the setting_default_share_url resource.
                if (ShareUtils.isImagePathEmpty(imagePath) && ShareUtils.isLongShareUrl(shareBaseUrl)) {
                    shareBaseUrl = mContext.getString(StringRes2.setting_default_share_url);
                }
            // On Android 10 (API 29) or later, an image with no link is sent directly through the
            // EmojiQQMMHandler and the method returns. For example, imagePath "/a.png" with an
            // empty shareBaseUrl takes that branch. An image with a link is cleared to "", so only
            // the link item is built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(shareBaseUrl)) {
                    if (mQQHandler == null) {
                        mQQHandler = EmojiQQMMHandlerFactory.createQQHanlder(null, context);
                    }
                    mQQHandler.sendImageToQQMM(imagePath);
                    return;
                } else if (!TextUtils.isEmpty(imagePath)) {
                    imagePath = "";
                }
            }
            QQShareItem qqShareItem = QQShareUtils.obtainQQShareItem(context, shareTitle, shareTipsContent, shareBaseUrl, imagePath);
            // The share runs only when the item and its bundle exist. The context is cast to
            // Activity, so callers of this type must pass an Activity.
            if (qqShareItem != null && qqShareItem.toBundle() != null) {
                QQShareUtils.shareToQQ((Activity)context, qqShareItem, new QQShareCallback(this));
            }
        } else if (shareType == SHARE_WEIBO_TYPE) {
            // Prefers the setting_sina_weibo_package entry and falls back to
            // setting_sina_weibo4g_package; if neither is listed, nothing is shared. This type
            // receives shareTipsContent as its text, while types 2 and 3 receive shareContent.
            AppInfo weiboAppInfo = null;
            for (int i = 0; i < appInfoList.size(); i++) {
                if (appInfoList.get(i).getPackageName().equals(mContext.getString(StringRes2.setting_sina_weibo_package))) {
                    weiboAppInfo = appInfoList.get(i);
                    break;
                }
            }
            if (weiboAppInfo == null) {
                for (int i = 0; i < appInfoList.size(); i++) {
                    if (appInfoList.get(i).getPackageName().equals(mContext.getString(StringRes2.setting_sina_weibo4g_package))) {
                        weiboAppInfo = appInfoList.get(i);
                        break;
                    }
                }
            }
            if (weiboAppInfo != null) {
                ShareUtils.shareByNamedApp(context, weiboAppInfo.getPackageName(), weiboAppInfo.getClassName(), weiboAppInfo.getIntentType(), shareTitle, shareTipsContent, shareBaseUrl, imagePath);
            }
        } else if (shareType == SHARE_WEIXIN_TYPE) {
            AppInfo weixinAppInfo = null;
            // Needs both the package and the setting_weixin_to_pc_classname activity. The first
            // matching entry is used.
            for (int i = 0; i < appInfoList.size(); i++) {
                if (appInfoList.get(i).getPackageName().equals(mContext.getString(StringRes2.setting_tencent_mm_package))
                        && appInfoList.get(i).getClassName().equals(mContext.getString(StringRes2.setting_weixin_to_pc_classname))) {
                    weixinAppInfo = appInfoList.get(i);
                    break;
                }
            }
            if (weixinAppInfo != null) {
                ShareUtils.shareByNamedApp(context, weixinAppInfo.getPackageName(), weixinAppInfo.getClassName(), weixinAppInfo.getIntentType(), shareTitle, shareContent, shareBaseUrl, imagePath);
            }
        } else if (shareType == SHARE_FRIEND_TYPE) {
            AppInfo weixinAppInfo = null;
            // Same search as type 2, but it matches the setting_weixin_to_friend_classname
            // activity. Without a match, nothing is shared.
            for (int i = 0; i < appInfoList.size(); i++) {
                if (appInfoList.get(i).getPackageName().equals(mContext.getString(StringRes2.setting_tencent_mm_package))
                        && appInfoList.get(i).getClassName().equals(mContext.getString(StringRes2.setting_weixin_to_friend_classname))) {
                    weixinAppInfo = appInfoList.get(i);
                    break;
                }
            }
            if (weixinAppInfo != null) {
                ShareUtils.shareByNamedApp(context, weixinAppInfo.getPackageName(), weixinAppInfo.getClassName(), weixinAppInfo.getIntentType(), shareTitle, shareContent, shareBaseUrl, imagePath);
            }
        }
    }
}
