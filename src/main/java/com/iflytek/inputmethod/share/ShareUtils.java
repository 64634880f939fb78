/*
 * Builds Android share intents for text, images and links, and starts them in one of several ways:
 * directly on a named app activity, through a system chooser, through the QQ and WeChat helper
 * classes, or by passing extras to an in-app share screen started by class name. The discovery
 * side asks PackageManager for ACTION_SEND handlers of each MIME type. It keeps exported
 * activities whose package is in an allowed list and whose class is in a fixed class list, then
 * orders them by a package sequence. No mutable state is shared; the class holds only constant
 * extra keys and a fixed-size class list. Callers may pass any Context, and several paths add
 * FLAG_ACTIVITY_NEW_TASK when it is not an Activity. shareByNamedApp is the entry point for
 * named-app sharing. On newer Android with a non-URL image, it hands its arguments to a background
 * ShareImageSaveTask; otherwise it calls shareByNamedAppInner directly.
 */
package com.iflytek.inputmethod.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.ArrayResourceIds;
import app.DrawableIds;
import app.StringRes2;
import app.ShareImageSaveTask;
import app.ShareContentType;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.tencent.connect.QQShareItem;
import com.iflytek.inputmethod.common.tencent.connect.QQShareUtils;
import com.iflytek.inputmethod.common.tencent.connect.QzoneShareItem;
import com.iflytek.inputmethod.common.tencent.mm.WXShareUtils;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.common.util.FileCopyUtils;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.datacollect.apm.StrictModeHelper;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 分享工具类<br>
 * 提供自定义发送功能，uri判定等方法。
 * 
 */
public class ShareUtils {
    /**
     * 分享路径参数
     */
    public static final String SHARE_FROM = "from";

    public static final String SHARE_FROM_WHERE= "from_where";
    /**
     * 分享需要的参数
     */
    public static final String FRIEND_SHARE_URL = "friend_share_url";

    /**
     * 微信分享标题需要的参数
     */
    public static final String WX_FRIEND_SHARE_TITLE = "wx_friend_share_title";

    /**
     * 分享需要的参数
     */
    public static final String FRIEND_SHARE_CONTENT = "friend_share_content";

    /**
     * 微信分享需要的内容参数
     */
    public static final String WX_FRIEND_SHARE_CONTENT = "wx_friend_share_content";

    /**
     * 主题分享图片
     */
    public static final String THEME_SHARE_IMAGE_PATH_URI = "theme_share_image_path_uri";

    /**
     * 发送广播需要的参数
     */
    public static final String ACTION_SHARE_SUCCESS = "action_share_success";

    /**
     * Extra key whose value is a drawable resource id (DrawableIds.qrcode), not an image path.
     */
    public static final String IME_QR_CODE_IMAGE_ID = "qr_code_image_id";

    /**
     * The value type under this key differs by caller: the friend-share launchers put a String[]
     * of MIME types, while shareByNamedAppInner puts a single String type.
     */
    public static final String SHARE_INTENT_TYPES = "share_intent_types";

    /**
     * Boolean extra set by the five-argument launchFriendShare overload.
     */
    public static final String SHARE_QQ_PLAIN_TEXT = "is_share_qq_plain_text";

    /**
     * Boolean extra that the ten-argument launchFriendShare always writes, defaulting to false
     * through the shorter overloads.
     */
    public static final String SHOULD_LISTEN_RESULT = "should_listen_result";

    /**
     * Holds a String[] of package names, which may be null when the caller gives no destinations.
     */
    public static final String SHARE_DESTINATION = "share_destination";

    /**
     * Used with Intent.setClassName(Context, String), so the activity is looked up in the caller
     * context's own package.
     */
    private static final String SHARE_HELPER_ACTIVITY_CLASS_PATH = "com.iflytek.inputmethod.share.ShareHelperActivity";

    /** 自定义分享的文件 */
    public static final String SHARE_IMAGE_PATH = "share_image_path";

    /**
     * Every writer in this class stores true here; no path stores false.
     */
    public static final String USE_SHARE_SDK = "use_share_sdk";

    public static final String SHARE_TOP_TITLE = "share_top_title";

    public static final String SHARE_BOTTOM_TITLE = "share_bottom_title";
    public static final String SHARE_CASE = "share_case";

    /**
     * Carries the isLandscape flag from the eleven-argument launchFriendShare overload.
     */
    public static final String SHARE_NEED_CURRENT_WINDOW = "share_need_current_window";

    public static final String SHARE_PACKAGE_NAME = "share_package_name";

    public static final String SHARE_CLASS_NAME = "share_class_name";

    private static final Pattern URL_WITH_PROTOCOL_PATTERN = Pattern.compile("(http:)|(https:)|(www\\.)");
    public static final String FROM_SHUANGDAN = "shuangdan";
    /**
     * getShareApps drops any resolved activity whose class name is not in this list. Arrays.asList
     * gives a fixed-size list, so adding or removing entries at runtime throws. Edits must be made
     * here.
     */
    private static final List<String> mSpecifiedShareAppsClass = Arrays.asList(//
            "com.tencent.mm.ui.tools.ShareImgUI", // 微信
            "com.android.mms.ui.ComposeMessageActivity", // 短信
            "com.sina.weibo.composerinde.ComposerDispatchActivity", // 微博
            "com.tencent.mobileqq.activity.JumpActivity"); // qq

    /**
     * The QQ package name comes from a string resource and the activity class is fixed.
     * shareAppByIntent then decides whether the direct start or a chooser goes first.
     */
    public static void share2QQPlainText(Context context, String content) {
        Intent intent_m = new Intent(Intent.ACTION_SEND);
        intent_m.setType("text/plain");
        intent_m.putExtra(Intent.EXTRA_TEXT, content);
        String qqPackageName = context.getString(StringRes2.setting_qq_package);
        intent_m.setComponent(new ComponentName(qqPackageName, "com.tencent.mobileqq.activity.JumpActivity"));
        shareAppByIntent(context, intent_m, context.getString(StringRes2.share));
    }

    /**
     * The direct start is tried first; if it throws, a chooser with the given title is tried. A
     * second failure is swallowed, so the caller gets no sign that nothing opened.
     */
    private static void useActionStart(Context context, Intent intent, String title) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                context.startActivity(Intent.createChooser(intent, title));
            } catch (Exception e1) {

            }
        }
    }

    /**
     * 通过Intent分享内容
     * 
     * @param context
     * @param intent
     * @param title
     */
    public static void shareAppByIntent(Context context, Intent intent, String title) {
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-Activity context.
        // setFlags replaces any flags the caller already set on the intent instead of adding to
        // them.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        StrictModeHelper.strictModeDisableDeathOnFileUriExposure();

        // On Meizu with SDK 24 or later, the chooser starts first and then the direct intent
        // starts as well. If either start throws, the direct start is tried again, and a failure
        // there is swallowed. This branch returns before the vendor checks
        // below.
        if (PhoneInfoUtils.isMeizu() && PhoneInfoUtils.getTelephoneSDKVersionInt() >= 24) {
            try {
                context.startActivity(Intent.createChooser(intent, title));
                context.startActivity(intent);
            } catch (Exception e) {
                if (CrashHelper.isCrashCollectOpen()) {
                    // A wrapped exception is reported only when crash collection is on. The direct
                    // start is retried either way.
                    CrashHelper.throwCatchException(new RuntimeException(" meizu send doutu failed " + e));
                }
                try {
                    context.startActivity(intent);
                } catch (Exception e1) {
                }
            }
            return;
        }

        // Deltainno devices (matched on Build.MANUFACTURER, case-insensitively) and Smartisan
        // devices on SDK 26 or later open the chooser first, with a direct start as fallback.
        if (("deltainno".equalsIgnoreCase(Build.MANUFACTURER) || PhoneInfoUtils.isSmartisan())
                && PhoneInfoUtils.getTelephoneSDKVersionInt() >= 26) {
            useActionStartWithTitle(context, intent, title);
        } else if (DeviceUtil.isOplus() && PhoneInfoUtils.getTelephoneSDKVersionInt() > 23
                && PhoneInfoUtils.getTelephoneSDKVersionInt() < 28) {
            // On Oplus devices with SDK 24 to 27 inclusive, an intent pinned to the
            // com.tencent.mobileqq package starts directly. Anything else, including an intent
            // with no component, goes to the chooser first.
            ComponentName cn = intent.getComponent();

            if (cn != null && TextUtils.equals("com.tencent.mobileqq", cn.getPackageName())) {
                useActionStart(context, intent, title);
            } else {
                useActionStartWithTitle(context, intent, title);
            }
        } else {
            // All other devices use the default order: direct start first, chooser as fallback.
            useActionStart(context, intent, title);
        }
    }

    /**
     * Mirror of useActionStart with the order reversed: chooser first, then a direct start if the
     * chooser throws. A second failure is swallowed.
     */
    private static void useActionStartWithTitle(Context context, Intent intent, String title) {
        try {
            context.startActivity(Intent.createChooser(intent, title));
        } catch (Exception e) {
            try {
                context.startActivity(intent);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * 该接口会直接启服务发送分享
     * 
     * @param activity
     * @param packageName
     *            qq或qq空间
     * @param topTitle
     * @param content
     * @param url
     * @param imagePath
     *            本地图片的路径
     * @param useShareSdk
     */
    public static void share2QQorQzone(Activity activity, String packageName, String topTitle, String content,
            String url, String imagePath, boolean useShareSdk) {
        // packageName must exactly equal either the Qzone or the QQ package resource string. Any
        // other value, including null, returns without doing anything.
        String qzone = activity.getString(StringRes2.setting_qzone_package);
        String qq = activity.getString(StringRes2.setting_qq_package);
        if (!TextUtils.equals(qzone, packageName) && !TextUtils.equals(qq, packageName))
            return;

        // In SDK mode, all arguments travel as extras to ShareHelperActivity, and a failure to
        // start it is silently ignored.
        if (useShareSdk) {
            Intent intent = new Intent();
            intent.putExtra(FRIEND_SHARE_CONTENT, content);
            intent.putExtra(SHARE_IMAGE_PATH, imagePath);
            intent.putExtra(SHARE_PACKAGE_NAME, packageName);
            intent.putExtra(FRIEND_SHARE_URL, url);
            intent.putExtra(SHARE_TOP_TITLE, topTitle);
            intent.putExtra(USE_SHARE_SDK, true);
            intent.setClassName(activity, SHARE_HELPER_ACTIVITY_CLASS_PATH);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            if (TextUtils.equals(qq, packageName)) {
                // Applies only above Android P and only for QQ, not Qzone. The image is copied
                // into the public Downloads folder under a name of the form
                // "<currentTimeMillis>.jpg". The share then uses the copy, but only if copyFile
                // returns true; otherwise it keeps the original path.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    String sdcardPath = null;
                    //兼容可能在某些sdk版本上出现的Environment.getExternalStoragePublicDirectory的失败
                    try {
                        sdcardPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
                    }catch (Throwable t) {
                        //ignore
                    }

                    // Catches the case where the lookup above threw, leaving sdcardPath null, and
                    // falls back to a fixed Downloads path.
                    if (TextUtils.isEmpty(sdcardPath)) {
                        sdcardPath = "/sdcard/Download/";
                    }
                    //复制一份临时文件
                    String bakImagePath = sdcardPath + System.currentTimeMillis() + ".jpg";
                    if (FileCopyUtils.copyFile(imagePath, bakImagePath, true)) {
                        imagePath = bakImagePath;
                    }
                }

                // If obtainQQShareItem returns null, nothing is shared and the caller is not told.
                QQShareItem shareItem = QQShareUtils.obtainQQShareItem(activity, topTitle, content, url, imagePath);
                if (shareItem != null) {
                    QQShareUtils.shareToQQ(activity, shareItem, null);
                }
            } else {
                // Qzone takes a list of images. A null imagePath gives an empty list rather than a
                // list holding null.
                ArrayList<String> imgs = new ArrayList<String>();
                if (imagePath != null)
                    imgs.add(imagePath);
                QzoneShareItem shareItem = QQShareUtils.obtainQzoneShareItem(activity, topTitle, content, url, imgs);
                if (shareItem != null) {
                    QQShareUtils.shareToQzone(activity, shareItem, null);
                }
            }
        }
    }

    /**
     * Reads the package, class and intent type from the AppInfo that getShareApps built.
     */
    public static void shareByNamedApp(Context context, AppInfo appInfo, String title, String content, String shareurl,
            String shareImage) {
        shareByNamedApp(context, appInfo.getPackageName(), appInfo.getClassName(), appInfo.getIntentType(), title,
                content, shareurl, shareImage);
    }

    /**
     * Defaults isLandscape to false, so the target activity is started directly rather than
     * through ShareHelperActivity.
     */
    public static void shareByNamedApp(Context context, String packageName, String className, String type,
            String title, String content, String shareurl, String shareImage) {
        shareByNamedApp(context, packageName, className, type, title, content, shareurl, shareImage, false);
    }

    /**
     * @param context
     * @param packageName
     * @param className
     * @param type
     * @param title
     * @param content
     * @param shareurl
     * @param shareImage
     */
    public static void shareByNamedAppInner(Context context, String packageName, String className, String type,
            String title, String content, String shareurl, String shareImage, boolean isLandscape) {
        // A null or empty className makes the whole method do nothing, even when packageName is
        // set.
        if (!TextUtils.isEmpty(className)) {
            Intent intent_m = new Intent(Intent.ACTION_SEND);
            // The text is put both as EXTRA_TEXT and as the "sms_body" extra read by messaging
            // apps, so either kind of receiver gets it.
            intent_m.putExtra(Intent.EXTRA_TEXT, content);
            intent_m.putExtra("sms_body", content);

            intent_m.setType(type);
            // Only NEW_TASK is set here, unlike shareAppByIntent, which also adds SINGLE_TOP and
            // CLEAR_TOP.
            if (!(context instanceof Activity)) {
                intent_m.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            File imagefile;
            if (!TextUtils.isEmpty(shareImage)) {
                imagefile = new File(shareImage);
                if (type != null && type.equals("image/*") && imagefile.exists() && imagefile.length() > 0) {

                    intent_m.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagefile));
                }
            }

            // With WeChat API support, the friend activity ShareImgUI maps to scene 0 and the
            // moments activity ShareToTimeLineUI to scene 1, matching the flag meaning in
            // wxWebPageShare. In these two branches intent_m is never started, and the boolean
            // from shareByWXApi is ignored.
            if (WXShareUtils.isPhoneSupportWXApi(context)) {
                if (className.equalsIgnoreCase("com.tencent.mm.ui.tools.ShareImgUI")) {
                    shareByWXApi(shareImage, 0, title, content, shareurl);
                } else if (className.equalsIgnoreCase("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
                    shareByWXApi(shareImage, 1, title, content, shareurl);
                } else {
                    // In landscape, the share goes through ShareHelperActivity with every argument
                    // as an extra; an empty title is replaced by the share string resource. This
                    // startActivity is not wrapped in a try, so a failure reaches the caller.
                    if (isLandscape) {
                        Intent intent = new Intent();
                        intent.putExtra(FRIEND_SHARE_CONTENT, content);
                        intent.putExtra(SHARE_IMAGE_PATH, shareImage);
                        intent.putExtra(SHARE_PACKAGE_NAME, packageName);
                        intent.putExtra(SHARE_CLASS_NAME, className);
                        intent.putExtra(FRIEND_SHARE_URL, shareurl);
                        intent.putExtra(SHARE_INTENT_TYPES, type);
                        if (TextUtils.isEmpty(title)) {
                            intent.putExtra(SHARE_TOP_TITLE, context.getString(StringRes2.share));
                        } else {
                            intent.putExtra(SHARE_TOP_TITLE, title);
                        }
                        intent.putExtra(USE_SHARE_SDK, true);
                        intent.putExtra(USE_SHARE_SDK, true);
                        intent.setClassName(context, SHARE_HELPER_ACTIVITY_CLASS_PATH);
                        if (!(context instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } else {
                        // Pins the prepared send intent to the exact package and class.
                        // launchShareAppByIntent falls back to a chooser on SDK 24 or later.
                        intent_m.setComponent(new ComponentName(packageName, className));
                        launchShareAppByIntent(context, intent_m, context.getString(StringRes2.share));
                    }
                }
            } else {
                // Without WeChat API support, WeChat class names get no special handling. The
                // landscape path here always uses the share string resource as the top title and
                // ignores the title passed in.
                if (isLandscape) {
                    Intent intent = new Intent();
                    intent.putExtra(FRIEND_SHARE_CONTENT, content);
                    intent.putExtra(SHARE_IMAGE_PATH, shareImage);
                    intent.putExtra(SHARE_PACKAGE_NAME, packageName);
                    intent.putExtra(FRIEND_SHARE_URL, shareurl);
                    intent.putExtra(SHARE_CLASS_NAME, className);
                    intent.putExtra(SHARE_INTENT_TYPES, type);
                    intent.putExtra(SHARE_TOP_TITLE, context.getString(StringRes2.share));
                    intent.putExtra(USE_SHARE_SDK, true);
                    intent.setClassName(context, SHARE_HELPER_ACTIVITY_CLASS_PATH);
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    intent_m.setComponent(new ComponentName(packageName, className));
                    launchShareAppByIntent(context, intent_m, context.getString(StringRes2.share));
                }
            }
        }
    }

    public static void shareByNamedApp(Context context, String packageName, String className, String type,
            String title, String content, String shareurl, String shareImage, boolean isLandscape) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !isBasicallyValidURI(shareImage) && "image/*".equals(type)) {
            ShareImageSaveTask saveTask = new ShareImageSaveTask(shareImage, context, packageName, className, type, title,
                    content, shareurl, isLandscape);
            AsyncExecutor.execute(saveTask, Priority.HIGH);
        } else {
            shareByNamedAppInner(context, packageName, className, type, title, content, shareurl, shareImage, isLandscape);
        }
    }

    /**
     * 启动intent方式的分享
     * 
     * @param context
     * @param intent
     * @param title
     */
    public static void launchShareAppByIntent(Context context, Intent intent, String title) {
        StrictModeHelper.strictModeDisableDeathOnFileUriExposure();

        // On SDK 24 or later, a failed direct start falls back to a chooser, but an exception from
        // the chooser reaches the caller. Below SDK 24 there is no fallback, and a failed direct
        // start throws to the caller.
        if (PhoneInfoUtils.getTelephoneSDKVersionInt() >= 24) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                context.startActivity(Intent.createChooser(intent, title));
            }
        } else
            context.startActivity(intent);
    }

    public static void launchFriendShare(String url, Context context) {
        // The resource string is a format pattern, and url is its single argument.
        String content = String.format(context.getString(StringRes2.content_recommend_to_friend), url);
        launchShare(content, url, context);
    }

    /**
     * SINGLE_TOP, NEW_TASK and CLEAR_TOP are always set, so any Context can call this.
     * FriendShareActivity receives the content, the URL, the QR drawable id and a text/plain types
     * array.
     */
    public static void launchShare(String content, String url, Context context) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(FRIEND_SHARE_CONTENT, content);
        intent.putExtra(FRIEND_SHARE_URL, url);
        intent.putExtra(IME_QR_CODE_IMAGE_ID, DrawableIds.qrcode);
        intent.putExtra(SHARE_INTENT_TYPES, new String[] { "text/plain" });
        intent.setClassName(context, "com.iflytek.inputmethod.share.FriendShareActivity");
        context.startActivity(intent);
    }

    /**
     * Defaults to no destination packages, with the QR image included and QQ plain text off.
     */
    public static void launchFriendShare(Context context, String content) {
        launchFriendShare(context, content, null, true, false);
    }

    public static void launchFriendShare(Context context, String content, boolean needImage) {
        launchFriendShare(context, content, null, needImage, false);
    }

    /**
     * packageNames may be null and is stored as is under SHARE_DESTINATION. The QR drawable id is
     * added only when needImage is true.
     */
    public static void launchFriendShare(Context context, String content, String[] packageNames, boolean needImage,
            boolean isShareQQPlainText) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(FRIEND_SHARE_CONTENT, content);
        if (needImage)
            intent.putExtra(IME_QR_CODE_IMAGE_ID, DrawableIds.qrcode);
        intent.putExtra(SHARE_DESTINATION, packageNames);
        intent.putExtra(SHARE_QQ_PLAIN_TEXT, isShareQQPlainText);
        intent.putExtra(SHARE_INTENT_TYPES, new String[] { "text/plain" });
        intent.setClassName(context, "com.iflytek.inputmethod.share.FriendShareActivity");
        context.startActivity(intent);
    }

    public static void launchFriendShare(Context context, String wxFriendShareTitle, String wxFriendShareContent,
            String friendShareContent, String url, String sharedImagePathUri) {
        // Passes null for the image path and top title, and false for result listening.
        launchFriendShare(context, wxFriendShareTitle, wxFriendShareContent, friendShareContent, url, sharedImagePathUri, null, null, false);
    }

    /**
     * @param context
     * @param wxFriendShareTitle
     * @param wxFriendShareContent
     * @param friendShareContent
     * @param url
     * @param sharedImagePathUri
     * @param shareImagePath
     */
    public static void launchFriendShare(Context context, String wxFriendShareTitle, String wxFriendShareContent,
            String friendShareContent, String url, String sharedImagePathUri, String shareImagePath) {
        launchFriendShare(context, wxFriendShareTitle, wxFriendShareContent, friendShareContent, url, sharedImagePathUri, shareImagePath, null, false);
    }
    /**
     * @param context
     * @param wxFriendShareTitle
     * @param wxFriendShareContent
     * @param friendShareContent
     * @param url
     * @param sharedImagePathUri
     * @param shareImagePath
     * @param shouldListenResult
     */
    public static void launchFriendShare(Context context, String wxFriendShareTitle, String wxFriendShareContent,
            String friendShareContent, String url, String sharedImagePathUri, String shareImagePath,
            String shareTopTitle, boolean shouldListenResult) {
        // Passes -1 as the from value when the caller gives none.
        launchFriendShare(context, wxFriendShareTitle, wxFriendShareContent, friendShareContent, url, sharedImagePathUri, shareImagePath, shareTopTitle, shouldListenResult, -1);
    }
    /**
     * @param context
     * @param wxFriendShareTitle
     * @param wxFriendShareContent
     * @param friendShareContent
     * @param url
     * @param sharedImagePathUri
     * @param shareImagePath
     * @param shouldListenResult
     * @param from
     */
    public static void launchFriendShare(Context context, String wxFriendShareTitle, String wxFriendShareContent,
            String friendShareContent, String url, String sharedImagePathUri, String shareImagePath,
            String shareTopTitle, boolean shouldListenResult, int from) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The content and the from value are always put, even when null. The other text extras
        // below are skipped only when null, so empty strings still get through.
        intent.putExtra(FRIEND_SHARE_CONTENT, friendShareContent);
        intent.putExtra(SHARE_FROM, from);
        if (url != null)
            intent.putExtra(ShareUtils.FRIEND_SHARE_URL, url);

        if (wxFriendShareTitle != null) {
            intent.putExtra(WX_FRIEND_SHARE_TITLE, wxFriendShareTitle);
        }

        if (wxFriendShareContent != null) {
            intent.putExtra(WX_FRIEND_SHARE_CONTENT, wxFriendShareContent);
        }

        if (shareTopTitle != null) {
            intent.putExtra(SHARE_TOP_TITLE, shareTopTitle);
        }

        if (sharedImagePathUri != null) {
            File imagefile = new File(sharedImagePathUri);
            if (imagefile.exists() && imagefile.length() > 0) {
                intent.putExtra(THEME_SHARE_IMAGE_PATH_URI, Uri.fromFile(imagefile));
            }
        }

        // Unlike the theme image above, this path is stored as a raw String under
        // SHARE_IMAGE_PATH. The same existence and length check applies.
        if (shareImagePath != null) {
            File imagefile = new File(shareImagePath);
            if (imagefile.exists() && imagefile.length() > 0) {
                intent.putExtra(SHARE_IMAGE_PATH, shareImagePath);
            }
        }

        intent.putExtra(SHOULD_LISTEN_RESULT, shouldListenResult);
        intent.putExtra(SHARE_INTENT_TYPES, new String[] { "text/plain" });
        intent.setClassName(context, "com.iflytek.inputmethod.share.FriendShareActivity");
        context.startActivity(intent);
    }

    /**
     * 分享到朋友
     * @param context
     * @param shareTopTitle
     * @param shareCase
     * @param shareBottomTitle
     * @param wxFriendShareTitle
     * @param friendShareContent
     * @param wxFriendShareContent
     * @param url
     * @param sharedImagePathUri
     * @param shareImagePath
     * @param isLandscape
     */
    public static void launchFriendShare(Context context, String shareTopTitle, String shareCase, String shareBottomTitle,
            String wxFriendShareTitle,  String friendShareContent, String wxFriendShareContent, String url,
                                         String sharedImagePathUri, String shareImagePath, boolean isLandscape) {
        // Unlike the overloads above, this variant tests every text argument with
        // TextUtils.isEmpty, so both null and "" are left out. No SHARE_FROM or
        // SHOULD_LISTEN_RESULT extra is written.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (!TextUtils.isEmpty(shareTopTitle)) {
            intent.putExtra(SHARE_TOP_TITLE, shareTopTitle);
        }

        if (!TextUtils.isEmpty(shareCase)) {
            intent.putExtra(SHARE_CASE, shareCase);
        }

        if (!TextUtils.isEmpty(shareBottomTitle)) {
            intent.putExtra(SHARE_BOTTOM_TITLE, shareBottomTitle);
        }

        if (!TextUtils.isEmpty(wxFriendShareTitle)) {
            intent.putExtra(WX_FRIEND_SHARE_TITLE, wxFriendShareTitle);
        }

        if (!TextUtils.isEmpty(friendShareContent)) {
            intent.putExtra(FRIEND_SHARE_CONTENT, friendShareContent);
        }

        if (!TextUtils.isEmpty(wxFriendShareContent)) {
            intent.putExtra(WX_FRIEND_SHARE_CONTENT, wxFriendShareContent);
        }

        if (!TextUtils.isEmpty(url)) {
            intent.putExtra(FRIEND_SHARE_URL, url);
        }

        if (!TextUtils.isEmpty(sharedImagePathUri)) {
            File imagefile = new File(sharedImagePathUri);
            if (imagefile.exists() && imagefile.length() > 0) {
                intent.putExtra(THEME_SHARE_IMAGE_PATH_URI, Uri.fromFile(imagefile));
            }
        }

        if (shareImagePath != null) {
            File imagefile = new File(shareImagePath);
            if (imagefile.exists() && imagefile.length() > 0) {
                intent.putExtra(SHARE_IMAGE_PATH, shareImagePath);
            }
        }
        // Always written, so the receiver sees an explicit false in portrait.
        intent.putExtra(SHARE_NEED_CURRENT_WINDOW, isLandscape);
        intent.putExtra(SHARE_INTENT_TYPES, new String[] { "text/plain" });
        intent.setClassName(context, "com.iflytek.inputmethod.share.FriendShareActivity");
        context.startActivity(intent);
    }

    /**
     * Output order follows packageNamesSequence. A package matches a sequence entry by
     * case-insensitive equality or by a case-sensitive prefix. An app that matches several entries
     * is added once per entry. For example, with the sequence ["com.tencent", "com.tencent.mm"],
     * the WeChat entry appears twice. Entries whose class equals the QQ-to-PC class resource are
     * always skipped.
     */
    public static List<AppInfo> getFilteredShareApps(Context context, List<AppInfo> appInfos,
            String[] packageNamesSequence) {
        List<AppInfo> result = new ArrayList<AppInfo>();
        for (int i = 0; i < packageNamesSequence.length; i++) {
            for (AppInfo a : appInfos) {
                String pkg = a.getPackageName();
                if (packageNamesSequence[i].equalsIgnoreCase(pkg) || pkg.startsWith(packageNamesSequence[i])) {
                    if (context.getString(StringRes2.setting_qq_to_pc_classname).equalsIgnoreCase(a.getClassName())) {
                        continue;
                    }
                    result.add(a);
                }
            }
        }

        return result;
    }

    public static AppInfo getNamedShareApp(Context context, String packageName) {
        AppInfo appInfo = null;
        // Only text/plain handlers are queried, and only in the one given package.
        List<AppInfo> shareApps = getShareApps(context, new String[] { "text/plain" }, new String[] { packageName }, true);
        int size = shareApps.size();
        // With no match the result is null. With exactly one match, that entry is returned as is,
        // whatever its class.
        if (size == 0) {
            return appInfo;
        } else if (size == 1) {
            appInfo = shareApps.get(0);
        } else {
            // With several matches, the WeChat ShareImgUI entry and the QQ-to-PC entry are removed
            // first, and the first remaining entry is returned.
            List<AppInfo> removes = new ArrayList<AppInfo>();
            for (AppInfo app : shareApps) {
                String className = app.getClassName();
                if ("com.tencent.mm.ui.tools.ShareImgUI".equalsIgnoreCase(className)) {
                    removes.add(app);
                } else if (context.getString(StringRes2.setting_qq_to_pc_classname).equalsIgnoreCase(className)) {
                    removes.add(app);
                }
            }
            shareApps.removeAll(removes);
            appInfo = shareApps.get(0);
        }
        return appInfo;
    }

    public static boolean isAppExisted(Context context, String packageName, String className) {
        boolean result = false;
        // A null or empty package or class name always gives false.
        if (packageName == null || packageName.length() == 0) {
            return result;
        }

        if (className == null || className.length() == 0) {
            return result;
        }

        // For the WeChat package with API support, the answer is true without checking className
        // at all.
        if (packageName.equalsIgnoreCase("com.tencent.mm") && WXShareUtils.isPhoneSupportWXApi(context)) {
            result = true;
            return result;
        }

        // Otherwise className must match one resolved text/plain handler in that package, compared
        // case-insensitively. Because getShareApps filters by mSpecifiedShareAppsClass, a class
        // outside that list is always reported as not installed.
        List<AppInfo> shareApps = getShareApps(context, new String[] { "text/plain" }, new String[] { packageName }, true);
        if (shareApps.size() != 0) {
            Iterator<AppInfo> iter = shareApps.iterator();
            while (iter.hasNext()) {
                AppInfo appInfo = iter.next();
                if (appInfo.getClassName().equalsIgnoreCase(className)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取所有可供分享软件信息
     * 
     * @param types
     *            调用方需保证types非空
     * @return 可供分享的软件信息
     */
    public static List<AppInfo> getShareApps(Context context, String[] types, String[] packageNames,
            boolean ignoreNotExport) {
        final List<AppInfo> appInfos;
        final Collection<AppInfo> remains;
        // A null packageNames means the allowed list comes from the settings resource array. In
        // that case, entries not matched by the ordering loop are appended at the end.
        final boolean fromSetting = (packageNames == null);

        if (fromSetting) {
            packageNames = context.getResources().getStringArray(ArrayResourceIds.setting_share_apps_packages);
        }

        List<String> packageList = Arrays.asList(packageNames);

        HashMap<String, AppInfo> appInfoMap = new HashMap<String, AppInfo>();
        try {
            PackageManager packageMgr = context.getPackageManager();
            for (String type : types) {
                List<ResolveInfo> activitiesInfo = getShareResolveInfos(context, type);
                if (activitiesInfo != null) {
                    for (ResolveInfo resolveInfo : activitiesInfo) {
                        // Non-exported activities are always skipped, whatever value
                        // ignoreNotExport has.
                        if (!resolveInfo.activityInfo.exported)
                            continue;
                        String packageName = resolveInfo.activityInfo.packageName;
                        String className = resolveInfo.activityInfo.name;
                        // Every Weibo activity is mapped to one class name. Weibo therefore
                        // collapses to a single key and always passes the class-list check below.
                        if ("com.sina.weibo".equals(packageName)) {
                            className = "com.sina.weibo.composerinde.ComposerDispatchActivity";
                        }

                        String key = packageName + className;
                        // Here the package must match exactly and case-sensitively, unlike the
                        // ordering loop below, which also accepts prefixes and ignores case.
                        if (!packageList.contains(packageName)) {
                            continue;
                        }

                        if (!mSpecifiedShareAppsClass.contains(className)) {
                            continue;
                        }

                        AppInfo appInfo;
                        try {
                            if (!appInfoMap.containsKey(key)) {
                                appInfo = new AppInfo();
                                appInfo.setAppPkgName(packageName);
                                appInfo.setAppLauncherClassName(className);
                                if ("com.sina.weibo".equals(packageName)) {
                                    appInfo.setAppName(context.getString(StringRes2.share_to_weibo));
                                    appInfo.setIntentType("image/*");
                                } else {
                                    appInfo.setAppName(resolveInfo.loadLabel(packageMgr).toString());
                                    appInfo.setIntentType(type);
                                }
                                appInfo.setAppIcon(resolveInfo.loadIcon(packageMgr));
                                appInfoMap.put(key, appInfo);
                            } else {
                                appInfo = appInfoMap.get(key);
                                if (!"com.sina.weibo".equals(packageName)) {
                                    appInfo.setIntentType(type);
                                }
                            }
                        } catch (UnsatisfiedLinkError e) {
                            continue;
                        }

                        // The QQ JumpActivity entry always has its label replaced with the
                        // QQ-friend string resource, on both first sight and repeats.
                        if (context.getString(StringRes2.setting_qq_package).equalsIgnoreCase(packageName)
                                && "com.tencent.mobileqq.activity.JumpActivity".equalsIgnoreCase(className)) {
                            appInfo.setAppName(context.getString(StringRes2.share_to_qq_friend));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // total failed ,just ignore
        }

        // remains is a live view of the map's values, so the removeAll below also removes those
        // entries from appInfoMap.
        remains = appInfoMap.values();
        appInfos = new ArrayList<AppInfo>();
        AppInfo appInfo;
        // Ordering follows packageNames, but within one package it follows HashMap iteration
        // order. Prefix matching can add an entry twice: with the list ["com.a", "com.ab"], an app
        // in "com.ab" matches both entries.
        for (int i = 0; i < packageNames.length; i++) {
            for (Iterator<AppInfo> appInfoInter = remains.iterator(); appInfoInter.hasNext();) {
                appInfo = appInfoInter.next();
                if (appInfo != null) {
                    String packageName = appInfo.getPackageName();
                    if (packageNames[i].equalsIgnoreCase(packageName) || packageName.startsWith(packageNames[i])) {
                        appInfos.add(appInfo);
                    }
                }
            }
        }

        if (fromSetting) {
            // 对于未选择的项也要显示出来
            remains.removeAll(appInfos);
            appInfos.addAll(remains);
        }
        return appInfos;
    }

    @SuppressLint("WrongConstant")
    private static List<ResolveInfo> getShareResolveInfos(Context context, String type) {
        // Queries ACTION_SEND activities in CATEGORY_DEFAULT for one MIME type, with flags 0. The
        // caller checks the result for null before iterating.
        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setType(type);
        PackageManager packageMgr = context.getPackageManager();
        List<ResolveInfo> resolList = packageMgr.queryIntentActivities(shareIntent, 0);
        return resolList;
    }

    public static boolean isPhoneSupportWXApi(Context context) {
        return WXShareUtils.isPhoneSupportWXApi(context);
    }

    public static boolean emojiShareByWX(String imagePath, int scene, int thumbWidth, int thumbHeight) {
        // Straight pass-through of every argument and the result to WXShareUtils.emojiShare.
        return WXShareUtils.emojiShare(imagePath, scene, thumbWidth, thumbHeight);
    }

    /**
     * The flag is passed as the scene: 0 for friends, anything else for moments. A TEXT result
     * shares only the content, and the title and URL are dropped.
     */
    private static boolean shareByWXApi(String imagepath, int flag, String title, String content, String url) {
        ShareContentType checkedShareType = checkShareType(imagepath, url);
        boolean result = false;
        switch (checkedShareType) {
        case TEXT:
            result = WXShareUtils.textShare(content, flag);
            break;
        case IMAGE:
            result = WXShareUtils.localImageShare(imagepath, 200, 200, flag);
            break;
        case WEBPAGE:
            result = wxWebPageShare(imagepath, flag, title, content, url);
            break;
        default:
            break;
        }
        return result;
    }

    /**
     * For friends (flag 0), webPageShare gets the title before the content; for moments the two
     * are swapped. When reached through shareByWXApi the URL is never empty, because
     * checkShareType returns WEBPAGE only when a URL is present.
     */
    private static boolean wxWebPageShare(String imagepath, int flag, String title, String content, String url) {
        boolean result;
        // flag 为 0 表示分享给好友，否则为朋友圈
        if (flag == 0) {
            if (url == null || url.length() == 0) {
                result = WXShareUtils.textShare(content, flag);
            } else {
                result = WXShareUtils.webPageShare(url, title, content, imagepath, 200, 200, flag);
            }
        } else {
            if (url == null || url.length() == 0) {
                result = WXShareUtils.textShare(content, flag);
            } else {
                result = WXShareUtils.webPageShare(url, content, title, imagepath, 200, 200, flag);
            }
        }
        return result;
    }

    private static ShareContentType checkShareType(String imagePath, String url) {
        ShareContentType type = ShareContentType.TEXT;
        if (imagePath != null && imagePath.length() > 0) {
            if (url != null && url.length() > 0) {
                type = ShareContentType.WEBPAGE;
            } else {
                type = ShareContentType.IMAGE;
            }
        } else {
            type = ShareContentType.TEXT;
        }

        return type;
    }

    /**
     * 判断文档中的URI是否正确
     * 
     * @param uriStr
     * @return 待检测的uri是否有效
     */
    public static boolean isBasicallyValidURI(String uriStr) {
        boolean result = false;
        // A null string or any string containing a space is rejected before the pattern runs.
        // Other whitespace, such as tabs, is not checked.
        if (uriStr != null && !uriStr.contains(" ")) {
            Matcher m = URL_WITH_PROTOCOL_PATTERN.matcher(uriStr);
            if (m.find() && m.start() == 0) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isQQInstalled(Context context) {
        String qqPkgName = context.getString(StringRes2.setting_qq_package);
        // Relies on the package list from PackageUtils; a null list gives false.
        ArrayList<String> appList = PackageUtils.getShareAppPackageNames(context);
        if (appList != null && appList.contains(qqPkgName)) {
            return true;
        }
        return false;
    }

    /**
     * 图片是否未指定及为空判断
     * 
     * @param shareImagePath
     * @return 分享图片路径是否为空
     */
    public static boolean isImagePathEmpty(String shareImagePath) {
        return shareImagePath == null || shareImagePath.length() == 0;
    }

    /**
     * 判断URL去掉协议部分后路径是否多于两级
     * 
     * @param url
     * @return 是否为长链接
     */
    public static boolean isLongShareUrl(String url) {
        boolean result = false;
        if (url != null) {
            int doubleSash = url.indexOf("//");
            if (doubleSash >= 0) {
                url = url.substring(doubleSash + "//".length());
            }

            String[] splits = url.split("/");
            if (splits.length > 2) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 检测微博客如新浪微博是否已安装
     * 
     * @param weiboList
     * @return 微博客如新浪微博是否已安装
     */
    public static boolean isWeiboInstalled(Context context, List<AppInfo> weiboList) {
        // Checks only the list passed in, without querying the system. Each package name is
        // compared case-sensitively with the two Weibo package resources, and the loop stops at
        // the first hit.
        boolean result = false;
        if (weiboList != null && weiboList.size() > 0) {
            for (int i = 0; i < weiboList.size(); i++) {
                if (weiboList.get(i).getPackageName().equals(context.getString(StringRes2.setting_sina_weibo_package))
                        || weiboList.get(i).getPackageName()
                                .equals(context.getString(StringRes2.setting_sina_weibo4g_package))) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 返回所有可分享应用，分享text类型
     * 
     * @param context
     * @return 指定上下文下，所有可用的分享应用
     */
    public static List<AppInfo> getAllShareApps(Context context) {
        // Collects only text/plain handlers, with no package filter, through ShareAppInfos.
        String[] type = new String[] { "text/plain" };
        ShareAppInfos shareAppInfos = new ShareAppInfos(context);
        shareAppInfos.getAppInfData(type, null, true, false);
        return shareAppInfos.getAllShareApps();
    }

    /**
     * 获取分享链接
     */
    public static String getShareWebsiteUrl() {
        // The site address is read without blocking, under the "websiteaddr" key.
        return UrlAddresses.getUrlNonblocking("websiteaddr");
    }
}
