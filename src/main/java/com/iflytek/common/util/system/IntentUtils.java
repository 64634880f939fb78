package com.iflytek.common.util.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

/**
 * IntentUtils
 * 常用 Intent：打开链接、相册、安装与卸载应用
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * 指定应用打开 uri 的 Intent；uri 无效时为 null
     */
    public static Intent getUriIntent(String uri, String packageName) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        try {
            // URI_INTENT_SCHEME accepts "intent:" URIs with extras as well as plain URIs. A syntax
            // error returns null.
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            // NEW_TASK is always added so the intent can be started from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 是否有 Activity 能处理该 Intent
     */
    public static boolean isExistIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            // MATCH_DEFAULT_ONLY mirrors what startActivity resolves, because startActivity only
            // launches activities in the DEFAULT category.
            List<?> list = context.getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            return list != null && !list.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 用浏览器打开原始链接
     */
    public static void launchBrowserWitchOriUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting from a non-Activity context without NEW_TASK makes startActivity throw.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // no browser
        }
    }

    /**
     * 打开系统相册选图，结果在 onActivityResult(requestCode) 返回
     */
    public static boolean openSystemAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Falls back to GET_CONTENT when no app handles PICK on the media store.
        if (!isExistIntent(activity, intent)) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        try {
            // The fallback intent is not checked. If nothing handles it, the exception gives
            // false.
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void installPackage(Context context, String apkPath) {
        // The boolean result of installApplication is discarded.
        PackageUtils.installApplication(context, apkPath);
    }

    public static void uninstallAPK(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            // Opens the system uninstall confirmation. Nothing is removed unless the user
            // confirms.
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }
}
