/*
 * Lets the user pick a picture from the system album or take one with the camera, then hands it to
 * an in-app crop screen and ends by opening the settings screen or simply finishing. Both onCreate
 * and onNewIntent go through handleIntent, which starts the album (request code 2) or the camera
 * (request code 3). onActivityResult dispatches on those codes, and on 4 for the crop result. A
 * camera capture goes into a temp file under the user-define image path, named by imageName, which
 * onDestroy deletes. Failures show a feedback dialog with a per-error dismiss listener, and the
 * static accessors at the end expose private state and steps to helper classes.
 */
package com.iflytek.inputmethod.setting.userdefine.skin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.SkinHelperDismissFinishC;
import app.SkinHelperDismissFinishD;
import app.SkinHelperCancelListener;
import app.MediaScanReceiver;
import app.SkinHelperDismissFinishA;
import app.SkinHelperDismissFinishB;
import app.SkinFeedbackClickListener;
import app.StringRes3;
import app.UserDefineHandler;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.IntentUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.figi.services.FlytekActivity;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.io.File;
import java.io.IOException;

/**
 * Implements BundleServiceListener so that the assist process service bound in onCreate is
 * delivered back through onServiceConnected.
 */
public class UserDefineHelperActivity extends FlytekActivity implements BundleServiceListener {
    private static final String TAG = "UserDefineHelperActivity";

    private Dialog dialog;//错误时的系统对话框

    /**
     * Cleared when the activity is launched from skin search; while false, finishOrStartSettings
     * only finishes. A successful crop sets it back to true.
     */
    private boolean showSettings = true;
    /**
     * Source type passed to SettingLauncher when the launching intent has no view_from_type extra.
     */
    private int viewFromType = 1809;
    private UserDefineHandler handler;
    /**
     * Forwarded unchanged to the crop screen as the user_define_from extra.
     */
    private boolean fromUserDefine;
    /**
     * Set in onDestroy and read through isDestroyed, so helpers running after teardown can tell
     * the activity is gone.
     */
    private boolean destroyed;

    /**
     * Temp capture file name, made distinct by the millisecond timestamp at creation. The camera
     * output, the crop intent's image extra and the deletion in onDestroy all use it.
     */
    private String imageName;

    /**
     * Stays null until the bundle service connects, so anything reading it through
     * getAssistService can receive null.
     */
    private AssistProcessService assistService;
    /**
     * Created lazily by refreshSdCard, so the receiver is registered at most once from there and
     * unregistered in onDestroy.
     */
    private MediaScanReceiver mediaScanReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on the main looper, so messages posted here, including the delayed recheck, are
        // handled on the UI thread.
        handler = new UserDefineHandler(getMainLooper(), this);
        // Assigned before handleIntent runs, so the camera output and the later crop launch refer
        // to the same file name.
        imageName = "image" + System.currentTimeMillis();
        //绑定辅助进程服务
        getBundleContext().bindService(AssistProcessService.class.getName(), this);

        handleIntent(getIntent());
    }

    @Override
    public void onServiceConnected(String name, Object service, int flags) {
        // A connection arriving after onDestroy is ignored, so a destroyed activity keeps no
        // service reference.
        if (isActivityDestroyed()) {
            return;
        }

        assistService = (AssistProcessService) service;
    }

    @Override
    public void onServiceDisconnected(String name, int flags) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance restarts the pick flow with the new extras. imageName is set only in
        // onCreate, so it stays the same.
        handleIntent(intent);
    }

    /**
     * 解析Intent，选择相册或者相机
     *
     * @param intent
     */
    private void handleIntent(Intent intent) {
        // Every extra is read again here, so values from an earlier intent do not carry over to a
        // new one.
        viewFromType = intent.getIntExtra("view_from_type", 1809);
        fromUserDefine = intent.getBooleanExtra("user_define_from", false);
        // 从皮肤搜索进入时，showSettings为false
        showSettings = !intent.getBooleanExtra("user_define_from_skin_search", false);

        // 1 表示相册，其他表示相机
        int flag = intent.getIntExtra("user_define_action", 1);
        // When the action extra is missing it defaults to 1 and the album opens; any other value,
        // such as 2, opens the camera.
        if (flag == 1) {
            openSystemAlbum();
        } else {
            openCamera();
        }
    }

    /**
     * 打开系统相册
     */
    private void openSystemAlbum() {
        // 2 is the album request code matched in handleActivityResult. When the helper reports
        // that no album could be opened, an error dialog with code 900002 is shown.
        if (!IntentUtils.openSystemAlbum(this, 2)) {
            String title = getString(StringRes3.cannot_open_systemAlbum);
            showErrorDialog(title, 900002,
                    new SkinHelperDismissFinishA(this));
        }
    }

    /**
     * Android M 上检查相机权限
     *
     * @param host
     * @return 是否有相机权限
     */
    private boolean checkCameraPermission(Context host) {
        boolean permissionGranted = RequestPermissionUtil.checkPermission(host, Manifest.permission.CAMERA);
        // On M and later, a missing grant starts a runtime request with code 0 and returns false.
        // Below M, true is returned even when the check failed.
        if (!permissionGranted &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.CAMERA};

            requestPermissions(permissions, 0);
            return false;
        }

        return true;
    }

    /**
     * 打开系统相机
     */
    private void openCamera() {
        // Without the permission, the activity finishes right after the runtime request is issued.
        if (!checkCameraPermission(this)) {
            finish();
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image into the temp file. getTempImageUri returns null when
        // storage is unavailable, and then EXTRA_OUTPUT is null.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempImageUri(imageName));
        try {
            // Any failure to start the camera, for example when no app handles the action, is
            // reported as error 900016.
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            String title = getString(StringRes3.cannot_open_systemCamera);
            showErrorDialog(title, 900016,
                    new SkinHelperDismissFinishB(this));
        }
    }

    /**
     * 由给定的文件名拿到临时文件的Uri
     *
     * @param uri
     * @return 临时文件的Uri
     */
    private Uri getTempImageUri(String uri) {
        Uri fileUri = null;
        File file = getTempFile(uri);
        if (file != null) {
            // Below N a file Uri is used directly. From N on, a content Uri from the authority
            // "package name + .fileProvider" is used, because file Uris handed to other apps throw
            // there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                fileUri = Uri.fromFile(file);
            } else {
                final String pkgName = getPackageName();
                if (TextUtils.isEmpty(pkgName)) {
                    return null;
                }

                final String fileProviderAuthority = pkgName + ".fileProvider";
                fileUri = FileProvider.getUriForFile(this, fileProviderAuthority, file);
            }
        }
        return fileUri;
    }

    /**
     * 文件名转换为Uri
     *
     * @param uri
     * @return
     */
    private static Uri getFileUri(String uri) {
        // Returns a file Uri on every API level. This form is used for the in-app crop screen and
        // for handler messages.
        Uri fileUri = null;
        File file = getTempFile(uri);
        if (file != null) {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    /**
     * 文件名转换为临时File
     *
     * @param imageName
     * @return
     */
    private static File getTempFile(String imageName) {
        File f = null;
        try {
            // Returns null when the name is null or the SD card check fails. Otherwise the file is
            // created empty so the camera has a target, and an existing file is reused as it is.
            if (imageName != null && SdCardUtils.checkSDCardStatus()) {
                f = new File(ThemeConstants.getSdcardUserDefImagePath(), imageName);
                // The result of mkdirs is not checked. If the directory is still missing,
                // createNewFile throws and the catch returns null.
                if (!f.getParentFile().exists())
                    f.getParentFile().mkdirs();
                if (f.exists()) {
                    Logging.i(TAG, "f.exists()");
                } else {
                    Logging.i(TAG, "f.createNewFile(): " + f.createNewFile());
                }
            }
        } catch (IOException e) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "getTempFile IOException", e);
            }
            f = null;
        }

        return f;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据requestCode类型处理对应的逻辑
     * 1.SYSTEM_ALBUM_REQUEST_CODE 系统相册
     * 2.SYSTEM_CAMEA_REQUEST_CODE 系统相机
     * 3.PIXELE_CROP_REQUEST_CODE  应用内置的裁剪功能
     *
     * @param requestCode
     * @param resultCode
     * @param data        获取的图片数据
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "handleActivityResult requestCode = " + requestCode
                    + ", resultCode = " + resultCode);
        }

        // Album result: a picked Uri goes to the crop screen with 2 forwarded as its requestCode
        // extra. An OK result without a Uri is reported as error 900003.
        if (requestCode == 2) {     //SYSTEM_ALBUM_REQUEST_CODE
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                }
                if (uri != null) {
                    startCropActivity(uri, requestCode, null);
                } else {
                    //由于无法从系统相册获得图片，所以报错
                    String title = getString(StringRes3.cannot_use_systemAlbum);
                    showErrorDialog(title, 900003,
                            new SkinHelperDismissFinishC(this));
                }
            } else {
                // A cancelled album or camera leaves through settings or finish, depending on
                // showSettings.
                finishOrStartSettings();
            }
        } else if (requestCode == 3) {     //SYSTEM_CAMEA_REQUEST_CODE
            if (resultCode == Activity.RESULT_OK) {
                // Camera OK: handleCropResult locates the captured image.
                handleCropResult(data, requestCode);
            } else {
                finishOrStartSettings();
            }
        } else if (requestCode == 4) {      //PIXELE_CROP_REQUEST_CODE
            if (resultCode == Activity.RESULT_OK) {
                // A successful crop always returns to settings, even when the flow started from
                // skin search.
                showSettings = true;
                finishOrStartSettings();
            } else {
                finishOrStartSettings();
            }
        } else {
            finishOrStartSettings();
        }
    }

    /**
     * 此Activity结束后显示设置界面
     */
    private void finishOrStartSettings() {
        if (!showSettings) {
            finish();
            return;
        }

        // When SettingLauncher returns null, or the launch throws, the activity still finishes
        // without starting anything.
        Intent intent = SettingLauncher.getIntent(this, null, viewFromType);
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (Exception e) {
                finish();
            }
        }
        finish();
    }

    /**
     * 启动剪切Activity
     *
     * @param requestCode
     */
    private void startCropActivity(Uri uri, int requestCode, Bitmap bitmap) {
        Intent intent = new Intent();
        intent.setClassName(this, "com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.crop.CropActivity");

        // 剪切图片时，中间图片的大小
        Bundle extras = new Bundle();
        // The crop target spans the full screen width and 45 percent of the height. On a 1080 x
        // 2000 screen, the aspect and output are both 1080 x 900.
        int widthLimit = DisplayUtils.getAbsScreenWidth(this);
        int heightLimit = (int) (DisplayUtils.getAbsScreenHeight(this) * 0.45);
        extras.putInt("requestCode", requestCode);
        extras.putInt("aspectX", widthLimit);
        extras.putInt("aspectY", heightLimit);
        extras.putInt("outputX", widthLimit);
        extras.putInt("outputY", heightLimit);
        extras.putBoolean("scale", true);
        extras.putBoolean("noFaceDetection", true);
        // A bitmap is passed only on the camera path where the result intent carried a data extra.
        if (bitmap != null) {
            extras.putParcelable("data", bitmap);
        }
        intent.setData(uri);
        intent.putExtra("extras", extras);
        intent.putExtra("user_define_from", fromUserDefine);
        // The crop screen gets the temp file name under image, so it can find the captured file.
        intent.putExtra("image", imageName);

        try {
            // Failure to launch the crop screen is reported as error 900017.
            startActivityForResult(intent, 4);
        } catch (Exception e) {
            String title = getString(StringRes3.open_crop_activity_fail);
            showErrorDialog(title, 900017,
                    new SkinHelperDismissFinishD(this));
        }
    }

    /**
     * 处理系统相机返回的结果
     *
     * @param data
     */
    private boolean handleCropResult(Intent data, int requestCode) {
        // Looks for the capture in this order: a Uri in the result intent, then the temp file, or
        // else the data-extra bitmap when one is present. Returns true only when the crop screen
        // was launched.
        boolean ret;
        Uri uri = getFileUri(imageName);
        if (data == null || !data.hasExtra("data")) {
            Uri uriIntent = null;
            if (data != null) {
                uriIntent = data.getData();
            }

            if (uriIntent != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "uriIntent != null");
                }
                // Posts a what 2 message carrying the Uri to the handler, then starts cropping
                // with that Uri.
                Message msg = handler.obtainMessage(2, uriIntent);
                msg.sendToTarget();

                startCropActivity(uriIntent, requestCode, null);
                return true;
            }

            File file = getTempFile(imageName);
            // getTempFile creates the file when it is missing, so this branch runs whenever
            // storage is usable, whether or not the camera wrote into it.
            if (file != null && file.exists()) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "file.length() > 0");
                }
                startCropActivity(uri, requestCode, null);

                Message msg = handler.obtainMessage(2, uri);
                msg.sendToTarget();
                ret = true;
            } else {
                // Reached only when getTempFile returned null. A successful media-mounted
                // broadcast returns false without scheduling a retry.
                if (refreshSdCard()) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(TAG, "manualRefreshSDCard");
                    }

                    ret = false;
                } else {
                    ret = false;
                    if (data != null) {
                        // 延迟重新检查相机返回的结果
                        handler.removeMessages(4);

                        Message recheck = Message.obtain();
                        recheck.what = 4;
                        // The recheck carries a copy of the result intent, with the request code
                        // in arg1, and fires after 200 ms.
                        recheck.obj = new Intent(data);
                        recheck.arg1 = requestCode;

                        handler.sendMessageDelayed(recheck, 200);
                    }
                }
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "intent.hasExtra");
            }
            // The bitmap comes from the data extra, while the temp file Uri is still passed as the
            // crop Uri.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            startCropActivity(uri, requestCode, bitmap);

            Message msg = handler.obtainMessage(2, uri);
            msg.sendToTarget();
            ret = true;
        }

        return ret;
    }

    private boolean refreshSdCard() {
        // Listens for media scanner start and finish broadcasts on the file scheme, and registers
        // only on the first call.
        if (mediaScanReceiver == null) {
            // 监听SDcard的扫描状况
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
            intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
            intentFilter.addDataScheme("file");

            mediaScanReceiver = new MediaScanReceiver(this, null);

            this.registerReceiver(mediaScanReceiver, intentFilter);
        }

        boolean ret;
        try {
            // 重试刷新SDCard
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            sendBroadcast(mediaScanIntent);
            ret = true;
        } catch (Exception e) {
            ret = false;
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, e.getMessage());
            }
        }

        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed before teardown so it does not outlive the window.
        dismissDialog();

        destroyed = true;

        deleteTempFile(imageName);//删除临时裁剪图片

        if (mediaScanReceiver != null) {
            // Unregisters only when refreshSdCard or setMediaScanReceiver has set a receiver.
            unregisterReceiver(mediaScanReceiver);
        }

        // Pairs with the bindService call in onCreate.
        getBundleContext().unBindService(this);
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 将Uri对应的图片保存到系统相册
     *
     * @param context
     * @param uri
     */
    private void saveImageToGallery(Context context, String uri, Uri imageUri) {
        // Decodes the Uri and inserts a copy into MediaStore named by the current millisecond
        // count plus .jpg. It then asks the scanner to scan the source Uri. Any exception is
        // dropped.
        Bitmap bitmap = getBitmapFromUri(context, imageUri);
        if (bitmap != null) {
            try {
                // 将bitmap写入系统相册
                long curTime = System.currentTimeMillis();
                String imageFileName = curTime + ".jpg";
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        bitmap, imageFileName, "");
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(imageUri);
                context.sendBroadcast(scanIntent);

            } catch (Exception e) {
            }
        }
    }

    /**
     * 通过Uri获得Bitmap对象
     *
     * @param context
     * @param uri
     * @return bitmap 获取的bitmap
     */
    private Bitmap getBitmapFromUri(Context context, Uri uri) {
        Bitmap bitmap = null;
        try {
            // OutOfMemoryError is not an Exception, so it needs its own catch. Either failure
            // returns null.
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (OutOfMemoryError e) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "getBitmapFromUri OutOfMemoryError", e);
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "getBitmapFromUri Exception", e);
            }
        }
        return bitmap;
    }

    //删除临时图片文件
    public static void deleteTempFile(String imageName) {
        if (imageName != null) {
            File f = new File(ThemeConstants.getSdcardUserDefImagePath(), imageName);
            if (f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * The error text becomes the message under a fixed title, and the positive button passes
     * errorCode to SkinFeedbackClickListener.
     */
    private void showErrorDialog(String title, int errorCode, DialogInterface.OnDismissListener listener) {
        String dialogTitle = getString(StringRes3.user_define_skin);
        String positiveText = getString(StringRes3.go_to_feedback);

        SkinFeedbackClickListener clickListener = new SkinFeedbackClickListener(this, errorCode);
        SkinHelperCancelListener cancelListener = new SkinHelperCancelListener(this);

        // The new dialog is held in a local variable, not the field, so dismissDialog reaches only
        // a dialog stored through setDialog.
        Dialog dialog = DialogUtils.createDecisionDialog(this,
                dialogTitle,
                title,
                clickListener, positiveText, cancelListener);
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    // Accessors used by UserDefineHandler and SkinFeedbackClickListener.
    public static AssistProcessService getAssistService(UserDefineHelperActivity activity) {
        return activity.assistService;
    }

    public static UserDefineHandler getHandler(UserDefineHelperActivity activity) {
        return activity.handler;
    }

    public static boolean isDestroyed(UserDefineHelperActivity activity) {
        return activity.destroyed;
    }

    public static void setDialog(UserDefineHelperActivity activity, Dialog dialog) {
        activity.dialog = dialog;
    }

    public static Dialog getDialog(UserDefineHelperActivity activity) {
        return activity.dialog;
    }

    public static MediaScanReceiver getMediaScanReceiver(UserDefineHelperActivity activity) {
        return activity.mediaScanReceiver;
    }

    public static void setMediaScanReceiver(UserDefineHelperActivity activity, MediaScanReceiver receiver) {
        activity.mediaScanReceiver = receiver;
    }

    public static void dismissDialogOf(UserDefineHelperActivity activity) {
        activity.dismissDialog();
    }

    public static String getImageName(UserDefineHelperActivity activity) {
        return activity.imageName;
    }

    /**
     * Exposes the file-Uri form of a temp file name for helpers; it creates the file as
     * getTempFile does.
     */
    public static Uri getUriFromName(String name) {
        return getFileUri(name);
    }

    public static void startCropActivity(UserDefineHelperActivity activity, Uri uri, int requestCode, Bitmap bitmap) {
        activity.startCropActivity(uri, requestCode, bitmap);
    }

    public static void showErrorDialog(UserDefineHelperActivity activity, String title, int errorCode,
            DialogInterface.OnDismissListener listener) {
        activity.showErrorDialog(title, errorCode, listener);
    }

    public static void saveImageToGallery(UserDefineHelperActivity activity, Context context, String uri, Uri imageUri) {
        activity.saveImageToGallery(context, uri, imageUri);
    }

    /**
     * Exposes handleCropResult, which processes camera captures, together with its launched-crop
     * return value.
     */
    public static boolean handleCaptureResult(UserDefineHelperActivity activity, Intent data, int requestCode) {
        return activity.handleCropResult(data, requestCode);
    }

    public static void finishOrStartSettings(UserDefineHelperActivity activity) {
        activity.finishOrStartSettings();
    }
}
