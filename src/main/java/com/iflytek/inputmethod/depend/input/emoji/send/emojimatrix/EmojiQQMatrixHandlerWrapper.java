/*
 * Shares an image file with the app named by a subclass's getPackageName, launching that package's
 * JumpActivity with an ACTION_SEND intent. On N and newer, the file is first copied under
 * BASE_IMAGE_DIR with a random name, and a FileProvider content URI of the copy is shared; older
 * releases get the original path. Any exception is reported through CrashHelper, wrapped with
 * getFailureHintMessage, and the send counts as failed. Static images take the same path, and
 * their flags are dropped.
 */
package com.iflytek.inputmethod.depend.input.emoji.send.emojimatrix;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import app.AppResources;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.depend.input.emoji.EmojiUtils;
import com.iflytek.inputmethod.depend.main.services.ime.ShowService;
import com.iflytek.inputmethod.share.ShareUtils;

import java.io.File;
import java.util.UUID;

public abstract class EmojiQQMatrixHandlerWrapper extends EmojiQQMatrixHandler {

    public EmojiQQMatrixHandlerWrapper(ShowService showService, Context context) {
        super(showService, context);
    }

    /**
     * Returns true only after the intent is passed to shareAppByIntent. An empty path, a missing
     * or empty source, a missing or empty copy, or a thrown exception all return false.
     */
    @Override
    public boolean sendImageToQQMM(String imagePath) {
        boolean result = false;
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                File file = new File(imagePath);
                if (file.exists()) {
                    long fileSize = file.length();
                    if (fileSize > 0){
                        EmojiUtils.setQQPicAutoSend(true);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // A fresh UUID names the copy, so the shared content URI differs on
                            // every send, even for the same source file.
                            String fileUri = UUID.randomUUID().toString();
                            // Deleting and recreating the directory means each send leaves only
                            // its own copy there and removes the files of earlier sends.
                            FileUtils.deleteFile(BASE_IMAGE_DIR);
                            FileUtils.createNewFileDir(BASE_IMAGE_DIR);
                            String destGifFilePath = BASE_IMAGE_DIR + File.separator + fileUri;
                            FileUtils.copyFile(imagePath, destGifFilePath, true);
                            File destGifFile = new File(destGifFilePath);
                            // The return value of copyFile is not used, so the copy is checked on
                            // disk. A missing or empty copy ends with false before anything is
                            // launched.
                            if (!destGifFile.exists() || destGifFile.length() <= 0){
                                return result;
                            }
                            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", destGifFile);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                        } else {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                        }
                        String packageName = getPackageName();
                        // Every matrix handler uses this same activity class name; only the
                        // package from getPackageName differs.
                        intent.setComponent(new ComponentName(packageName, "com.tencent.mobileqq.activity.JumpActivity"));
                        ShareUtils.shareAppByIntent(mContext, intent, mContext.getString(AppResources.DynamicPermissionStrings.share));
                        result = true;
                    }
                }
            } catch (Exception e){
                // Nothing is rethrown. CrashHelper receives a RuntimeException whose message is
                // the subclass hint and whose cause is the original error, and result is still
                // false because it is set only after a launch.
                CrashHelper.throwCatchException(new RuntimeException(getFailureHintMessage(), e));
            }
        }
        return result;
    }

    /**
     * QQ takes a still picture the same way as a gif; the flags are not needed here.
     */
    @Override
    public boolean sendStaticImageToQQMM(String imagePath, int flags) {
        return sendImageToQQMM(imagePath);
    }

    /**
     * Scratch directory on external storage that holds the single copied file. It is computed
     * once, when the class is initialized, from SdCardUtils.
     */
    public static final String BASE_IMAGE_DIR = SdCardUtils.getExternalStorageDirectory() + File.separator + "iFlyIME" + File.separator + "tmp";
}
