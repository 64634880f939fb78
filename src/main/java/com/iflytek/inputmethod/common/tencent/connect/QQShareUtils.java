/*
 * Builds QQ and Qzone share items from a title, text, target URL and images, and sends them
 * through one Tencent instance kept in a static field. Callers first get an item from
 * obtainQQShareItem or obtainQzoneShareItem, then pass it to shareToQQ or shareToQzone. Both send
 * methods call initShare first, so the instance is created on first use, and they send nothing if
 * creation fails. Each send wraps the caller's listener in a QQShareUiListener and runs the SDK
 * call on the main thread. releaseResource needs an earlier successful initShare.
 */
package com.iflytek.inputmethod.common.tencent.connect;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.PublishQzoneTask;
import app.QQShareTask;
import app.QzoneShareTask;
import app.QQShareUiListener;
import app.StringIds;
import app.Tencent;

import com.iflytek.inputmethod.share.AppInfo;
import com.iflytek.inputmethod.share.ShareUtils;

import java.util.List;

public class QQShareUtils
{
    /**
     * Set true only when createInstance returns non-null and never reset, so it records whether
     * mTencent was ever created.
     */
    private static boolean mInited = false;
    public static Tencent mTencent;

    public QQShareUtils()
    {
    }

    public static boolean isShareToQQ(Context context, AppInfo appinfo)
    {
        // Compares package names ignoring case, so a name that differs only in letter case still
        // counts as the QQ package.
        return appinfo.getPackageName().equalsIgnoreCase(context.getResources().getString(StringIds.setting_qq_package));
    }

    public static boolean isOurPackageHasAppid(Context context)
    {
        String s = context.getPackageName();
        // Exact, case-sensitive match: only these three package names return true.
        if(!s.equals("com.iflytek.inputmethod") && !s.equals("com.iflytek.inputmethod.oem") && !s.equals("com.iflytek.inputmethod.oppo"))
            return false;
        else
            return true;
    }

    public static boolean initShare(Context context)
    {
        // Creates the instance once and later calls reuse it. If createInstance returned null,
        // mTencent stays null and the next call tries again.
        if(mTencent == null)
        {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
            if(mTencent != null)
                mInited = true;
        }
        return mInited;
    }

    public static QQShareItem obtainQQShareItem(Context context,  String shareTitle,  String shareTxt,  String shareTargetUrl,  String shareImageUrl)
    {
        QQShareItem qqitem = new QQShareItem();
        qqitem.setAppName(context.getResources().getString(StringIds.app_name));
        // With null or empty text the item is image-only. It has no title or target URL, and with
        // a null image the method returns null, so callers must check the result.
        if (TextUtils.isEmpty(shareTxt))//share image
        {
            if(shareImageUrl != null)
            {
                qqitem.setShareType(5);
                // A string that passes isBasicallyValidURI is stored as a remote image URL;
                // anything else is stored as a local image path.
                if(ShareUtils.isBasicallyValidURI(shareImageUrl))
                    qqitem.setImageUrl(shareImageUrl);
                else
                    qqitem.setImageLocalUrl(shareImageUrl);
            }else
            {
                qqitem = null;
            }
        }else
        {
            qqitem.setShareType(1);
            qqitem.setSummary(shareTxt);
            if(shareImageUrl != null)
            {
                if(ShareUtils.isBasicallyValidURI(shareImageUrl))
                    qqitem.setImageUrl(shareImageUrl);
                else
                    qqitem.setImageLocalUrl(shareImageUrl);
            }
            // An empty or null title or target URL falls back to the default strings from
            // resources.
            qqitem.setTitle(TextUtils.isEmpty(shareTitle) ? context.getResources().getString(StringIds.share_default_title) : shareTitle);
            qqitem.setTargetUrl(TextUtils.isEmpty(shareTargetUrl) ? context.getString(StringIds.setting_default_share_url) : shareTargetUrl);
        }
        return qqitem;
    }

    public static QzoneShareItem obtainQzoneShareItem(Context context,  String shareTitle,  String shareTxt,  String shareTargetUrl,  List<String> shareImageUrlArray)
    {
        QzoneShareItem qzoneShareItem = new QzoneShareItem();
        qzoneShareItem.setAppName(context.getResources().getString(StringIds.app_name));
        if (TextUtils.isEmpty(shareTxt))//share image
        {
            // Same split as for QQ: no text and an empty list gives null. Images are added in list
            // order.
            if(shareImageUrlArray.size() > 0)
            {
                qzoneShareItem.setShareType(3);
                for(String url : shareImageUrlArray)
                {
                    qzoneShareItem.addImageUrl(url);
                }
            }else
            {
                qzoneShareItem = null;
            }

        }else
        {
            qzoneShareItem.setShareType(1);
            qzoneShareItem.setSummary(shareTxt);
            qzoneShareItem.setTitle(TextUtils.isEmpty(shareTitle) ? context.getResources().getString(StringIds.share_default_title) : shareTitle);
            qzoneShareItem.setTargetUrl(TextUtils.isEmpty(shareTargetUrl) ? context.getString(StringIds.setting_default_share_url) : shareTargetUrl);
            // With text present the images are optional, and an empty list leaves the item
            // text-only.
            if(shareImageUrlArray.size() > 0)
            {
                for(String url : shareImageUrlArray)
                {
                    qzoneShareItem.addImageUrl(url);
                }
            }
        }
        return qzoneShareItem;
    }

    public static void shareToQQ(Activity context, QQShareItem qqitem, IUiListener shareListener)
    {
        if(initShare(context.getApplicationContext()))
        {
            QQShareUiListener mListener = null;
            mListener = new QQShareUiListener(context, shareListener);

            // Off the main thread the share is posted to the main looper, so this method returns
            // before the share starts and the listener is called later.
            if(Thread.currentThread() != Looper.getMainLooper().getThread())
            {
                //switch to main thread
                Handler handleup = new Handler(Looper.getMainLooper());
                handleup.post(new QQShareTask(context, qqitem, mListener));
            }else
            {
                mTencent.shareToQQ(context, qqitem.toBundle(), mListener);
            }
        }
    }

    public static void shareToQzone(Activity context, QzoneShareItem qzoneShareItem, IUiListener shareListener)
    {
        if(initShare(context.getApplicationContext()))
        {
            // Text items from obtainQzoneShareItem carry type 1 and go to shareToQzone. Any other
            // type, such as the image-only type 3, is published with publishToQzone instead.
            if(qzoneShareItem.getShareType() == 1)
            {
                realShareToQzone(context, qzoneShareItem, shareListener);
            }else
            {
                publishToQzone(context, qzoneShareItem, shareListener);
            }
        }
    }

    private static void realShareToQzone(Activity context, QzoneShareItem qzoneShareItem, IUiListener shareListener)
    {
        QQShareUiListener mListener = null;
        mListener = new QQShareUiListener(context, shareListener);

        // Same thread check as shareToQQ: a posted QzoneShareTask runs later on the main thread.
        if(Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            //switch to main thread
            Handler handleup = new Handler(Looper.getMainLooper());
            handleup.post(new QzoneShareTask(context, qzoneShareItem, mListener));
        }else
        {
           mTencent.shareToQzone(context, qzoneShareItem.toBundle(), mListener);
        }

    }

    private static void publishToQzone(Activity context, QzoneShareItem qzoneShareItem, IUiListener shareListener)
    {
        QQShareUiListener mListener = null;
        mListener = new QQShareUiListener(context, shareListener);

        // Same thread check as shareToQQ, but posts a PublishQzoneTask so publishToQzone runs on
        // the main thread.
        if(Thread.currentThread() != Looper.getMainLooper().getThread())
        {
            //switch to main thread
            Handler handleup = new Handler(Looper.getMainLooper());
            handleup.post(new PublishQzoneTask(context, qzoneShareItem, mListener));
        }else
        {
            mTencent.publishToQzone(context, qzoneShareItem.toBundle(), mListener);
        }
    }

    public static void releaseResource()
    {
        // Uses the shared instance directly, so initShare must have succeeded first.
        mTencent.releaseResource();
    }

}
