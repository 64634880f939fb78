/*
 * Sends an image file to one fixed share activity (package com.tencent.mm, class ShareImgUI) and
 * picks how the file is handed over from the OS release, SDK level and device maker.
 * sendImageToQQMM tries three routes in order: a FileProvider content URI on the newest releases,
 * then a raw file URI on listed makers, then ShareUtils.emojiShareByWX when
 * ShareUtils.isPhoneSupportWXApi allows it. sendStaticImageToQQMM picks the URI form by SDK level
 * alone and adds flags from the caller. Both methods need the file to exist with a nonzero length,
 * and both use mContext inherited from EmojiQQMMHandler. Only the gif routes set
 * EmojiUtils.setWXGifAutoSend(true); the static-image path never does.
 */
package com.iflytek.inputmethod.depend.input.emoji.send;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import app.R;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.input.emoji.EmojiUtils;
import com.iflytek.inputmethod.depend.main.services.ime.ShowService;
import com.iflytek.inputmethod.share.ShareUtils;

import java.io.File;

public class EmojiMMHigherSdk extends EmojiQQMMHandler {

    public EmojiMMHigherSdk(ShowService showService, Context context) {
        super(showService, context);
    }

    /**
     * Returns true once a share intent is launched or emojiShareByWX reports success. An empty
     * path, a missing file or a zero-length file returns false, and so does a device that matches
     * no maker branch while the API check fails.
     */
    @Override
    public boolean sendImageToQQMM(String imagePath) {
        boolean result = false;
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            if (file.exists()) {
                long fileSize = file.length();
                if (fileSize > 0){
                    // Both the release string and SDK_INT >= P must match, so a build that
                    // reports "10" or "Q" at a lower SDK level takes the else branch.
                    if ((Build.VERSION.RELEASE.startsWith("10") || Build.VERSION.RELEASE.equals("Q")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // The authority is the app package plus ".fileProvider", for example a.b
                        // gives a.b.fileProvider. It must match a provider declared for this
                        // package, or the lookup fails.
                        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        if (uri != null){
                            // Without the read grant, the receiving activity cannot open the
                            // content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                        // The flag is set before the share launches, so it is already in place
                        // while the share screen is open.
                        EmojiUtils.setWXGifAutoSend(true);
                        ShareUtils.shareAppByIntent(mContext, intent, mContext.getString(R.string.share));
                        result = true;
                    } else {
                        // Second route, reached only when the release check above fails: one maker
                        // on N or newer, or two others on O or newer, get a plain file URI instead
                        // of a content URI.
                        if ((PhoneInfoUtils.isMeizu() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                || (("deltainno".equalsIgnoreCase(Build.MANUFACTURER) || PhoneInfoUtils.isSmartisan()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            File galleryFile = new File(imagePath);
                            // Uri.fromFile passes the raw path, and no read grant is added on this
                            // route.
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(galleryFile));
                            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                            EmojiUtils.setWXGifAutoSend(true);
                            ShareUtils.shareAppByIntent(mContext, intent, mContext.getString(R.string.share));
                            result = true;
                        }  else if (ShareUtils.isPhoneSupportWXApi(mContext)) {
                            EmojiUtils.setWXGifAutoSend(true);
                            result = ShareUtils.emojiShareByWX(imagePath, 0, 100, 100);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Hands a still picture to WeChat's share screen, with the given intent flags; false when the
     * file is missing or empty.
     */
    @Override
    public boolean sendStaticImageToQQMM(String imagePath, int flags) {
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        File file = new File(imagePath);
        if (!file.exists() || file.length() <= 0) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // N and newer use a FileProvider content URI with a read grant, and older releases get the
        // raw file URI. Unlike sendImageToQQMM, no release-string or maker check applies here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        // addFlags ORs the caller's flags onto the intent, so they add to the read grant rather
        // than replace it.
        intent.addFlags(flags);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        ShareUtils.shareAppByIntent(mContext, intent, mContext.getString(R.string.share));
        // True only means the intent was passed to shareAppByIntent; its outcome is not checked.
        return true;
    }
}
