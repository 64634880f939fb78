/*
 * Wraps the WX SDK's IWXAPI to register the app, check support, start a login and send text,
 * image, music, video, web page and emoji share requests. One static IWXAPI instance, created by
 * registerToWX, is shared by every other method. Until registration succeeds, each of them finds
 * it null and returns false or does nothing. Each share method re-registers with WEIXIN_APP_ID,
 * wraps its media object through createMessage, tags the request with buildTransaction and returns
 * the result of sendReq. Callers therefore need registerToWX or isPhoneSupportWXApi to have
 * succeeded before any share or login call.
 */
package com.iflytek.inputmethod.common.tencent.mm;

import android.content.Context;
import android.os.Build;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.log.Logging;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXEmojiObject;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXVideoObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;

public class WXShareUtils {
    /**
     * Scene values copied into each request's req.scene; gifShare always uses SHARE_TO_FRIEND.
     */
    public static final int SHARE_TO_FRIEND = 0;

    public static final int SHARE_TO_TIMELINE = 1;

    public static final int DEFAULT_THUMB_WIDTH = 200;

    public static final int DEFAULT_THUMB_HEIGHT = 200;

    /**
     * Passed as the size limit (32 * 1000 = 32000) to BitmapUtils.generateThumbData for every
     * thumbnail except the one in gifShare.
     */
    private static final int MAX_THUMB_SIZE = 32 * 1000;

    private static final String TAG = WXShareUtils.class.getSimpleName();

    /**
     * isSpTimeLine compares the installed app's getWXAppSupportAPI value against this; an equal or
     * higher value counts as timeline support.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;// 此为api
                                                                     // 553779201.

    private static final int SDK_SUPPORT_MIN_VERSION = 7;

    /**
     * App id used by isPhoneSupportWXApi and re-sent through registerApp by every share method.
     */
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * Shared instance: set by registerToWX, reset to null when registration fails or throws, and
     * null-checked by every other method.
     */
    private static IWXAPI mWxApi;

    /**
     * Null-guarded wrappers: with no registered instance they report false instead of throwing.
     */
    private static boolean isWXAppInstalled() {
        return (mWxApi != null) ? mWxApi.isWXAppInstalled() : false;
    }

    private static boolean isWXAppSupportAPI() {
        return (mWxApi != null) ? mWxApi.isWXAppSupportAPI() : false;
    }

    /**
     * True from API level 7 (SDK_SUPPORT_MIN_VERSION) upward; independent of mWxApi.
     */
    private static boolean isPhoneSDKSupportAPI() {
        return Build.VERSION.SDK_INT >= SDK_SUPPORT_MIN_VERSION;
    }

    /**
     * Registers as a side effect, then requires all four checks. A failed registration leaves
     * mWxApi null, so the first operand already yields false.
     */
    public static boolean isPhoneSupportWXApi(Context context) {
        registerToWX(context, WEIXIN_APP_ID);
        return mWxApi != null && isWXAppInstalled() && isWXAppSupportAPI()
                && isPhoneSDKSupportAPI();
    }

    /**
     * Returns true only when registerApp accepts appId.
     */
    public static boolean registerToWX(Context context, String appId) 
    {
        boolean success = false;
        try {
            // The instance is created once; later calls reuse it even with a different appId and
            // only re-register. The application context keeps the static field from holding the
            // caller's context.
            if (mWxApi == null) {
                mWxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, false);
            }
            // On rejection, or on any exception, the instance is dropped, so later calls see null
            // until a registration succeeds again.
            if (mWxApi.registerApp(appId)) {
                success = true;
            } else {
                mWxApi = null;
            }
        } catch (Exception e) {
            mWxApi = null;
        }
        return success;
    }

    /**
     * Exceptions are swallowed and mWxApi stays set, so share calls made after this still
     * re-register and send.
     */
    public static void unregisterToWX() {
        try {
            if (mWxApi != null) {
                mWxApi.unregisterApp();
            }
        } catch (Exception e) {
        }
    }

    public static boolean openWXApp() {
        return mWxApi != null ? mWxApi.openWXApp() : false;
    }

    /**
     * False when unregistered; otherwise compares against TIMELINE_SUPPORTED_VERSION.
     */
    public static boolean isSpTimeLine() {
        return mWxApi != null && mWxApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
    }

    /**
     * Fire-and-forget: the result of sendReq is discarded, and nothing is sent when unregistered.
     */
    public static void login() {
        if (mWxApi != null) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "ifly_ime_login";
            mWxApi.sendReq(req);
        }
    }

    public static boolean textShare(String text, int scene) 
    {
        boolean success;
        if (mWxApi == null) {
            success = false;
        } else {
            // The result of registerApp is ignored here, so the request is sent even if
            // re-registration returns false.
            mWxApi.registerApp(WEIXIN_APP_ID);
            WXTextObject textObj = new WXTextObject();
            textObj.text = text;
            // The text doubles as the message description; title and thumbnail stay unset.
            WXMediaMessage msg = createMessage(textObj, null, text, null);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text");
            req.message = msg;
            req.scene = scene;
            if(Logging.isDebugLogging())
            {
                Logging.d(TAG, "textShare text = "+text+"scene = "+ scene);
            }
            success = mWxApi.sendReq(req);
        }
        return success;
    }

    public static boolean localImageShare(String shareImagePath, int dstWidth, int dstHeight,
            int scene) 
    {
        // Stays false for a null instance, a null or empty path, or a path that does not exist on
        // disk.
        boolean success = false;
        if (mWxApi == null) {
        } else {
            mWxApi.registerApp(WEIXIN_APP_ID);
            if (shareImagePath != null && shareImagePath.length() != 0
                    && (new File(shareImagePath)).exists()) {
                WXImageObject imgObj = new WXImageObject();
                imgObj.setImagePath(shareImagePath);
                // The image file itself is the thumbnail source, scaled with dstWidth and
                // dstHeight under MAX_THUMB_SIZE.
                WXMediaMessage msg = createMessage(imgObj, null, null, BitmapUtils.generateThumbData(
                        shareImagePath, dstWidth,
                        dstHeight, MAX_THUMB_SIZE));
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = scene;
                if(Logging.isDebugLogging())
                {
                    Logging.d(TAG, "localImageShare shareImagePath = " + shareImagePath 
                            + "dstWidth = " + dstWidth
                            + "dstHeight = " + dstHeight
                            + "scene = " + scene);
                }
                success = mWxApi.sendReq(req);
            }
        }
        return success;
    }

    public static boolean musicShare(String musicUrl, String title, String description,
            String thumbPath, int thumbWidth, int thumbHeight, int scene) 
    {
        boolean success;
        if (mWxApi == null) {
            success = false;
        } else {
            mWxApi.registerApp(WEIXIN_APP_ID);
            WXMusicObject musicObj = new WXMusicObject();
            musicObj.musicUrl = musicUrl;
            // createMessage skips a null title or description, and a thumbnail when
            // generateThumbData yields null.
            WXMediaMessage msg = createMessage(musicObj, title, description,
                    BitmapUtils.generateThumbData(thumbPath, thumbWidth, thumbHeight, MAX_THUMB_SIZE));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("music");
            req.message = msg;
            req.scene = scene;
            success = mWxApi.sendReq(req);
        }
        return success;
    }

    public static boolean videoShare(String videoUrl, String title, String description,
            String thumbPath, int thumbWidth, int thumbHeight, int scene) 
    {
        boolean success;
        if (mWxApi == null) {
            success = false;
        } else {
            mWxApi.registerApp(WEIXIN_APP_ID);
            WXVideoObject videoObj = new WXVideoObject();
            // Same flow as musicShare, carrying a video URL instead of a music URL.
            videoObj.videoUrl = videoUrl;
            WXMediaMessage msg = createMessage(videoObj, title, description,
                    BitmapUtils.generateThumbData(thumbPath, thumbWidth, thumbHeight, MAX_THUMB_SIZE));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("video");
            req.message = msg;
            req.scene = scene;
            success = mWxApi.sendReq(req);
        }
        return success;
    }

    public static boolean webPageShare(String webPageUrl, String title, String description,
            String thumbPath, int thumbWidth, int thumbHeight, int scene) 
    {
        boolean success;
        if (mWxApi == null) {
            success = false;
        } else {
            mWxApi.registerApp(WEIXIN_APP_ID);
            WXWebpageObject webpageObj = new WXWebpageObject();
            // Same flow as musicShare, carrying a web page URL; only this and the text, image and
            // emoji paths log in debug mode.
            webpageObj.webpageUrl = webPageUrl;
            WXMediaMessage msg = createMessage(webpageObj, title, description,
                    BitmapUtils.generateThumbData(thumbPath, thumbWidth, thumbHeight, MAX_THUMB_SIZE));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = scene;
            if(Logging.isDebugLogging())
            {
                Logging.d(TAG, "webPageShare url = " + webPageUrl 
                        + "title = " + title
                        + "des = " + description
                        + "scene = " + scene);
            }
            success = mWxApi.sendReq(req);
        }
        return success;
    }

    /**
     * Parameter order differs from gifShare: scene comes before the thumbnail dimensions.
     */
    public static boolean emojiShare(String emojiPath, int scene, int dstWidth, int dstHeight) 
    {
        boolean success;
        if (mWxApi == null) {
            success = false;
        } else {
            mWxApi.registerApp(WEIXIN_APP_ID);
            WXEmojiObject emojiObj = new WXEmojiObject();
            emojiObj.emojiPath = emojiPath;
            WXMediaMessage msg = createMessage(emojiObj, null, null,
                    BitmapUtils.generateThumbData(emojiPath, dstWidth, dstHeight, MAX_THUMB_SIZE));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("emoji");
            req.message = msg;
            req.scene = scene;
            if(Logging.isDebugLogging())
            {
                Logging.d(TAG, "emojiShare path = " + emojiPath 
                        + "dstWidth = " + dstWidth
                        + "dstHeight = " + dstHeight
                        + "scene = " + scene);
            }
            success = mWxApi.sendReq(req);
        }
        return success;
    }
    
    /**
     * Unlike emojiShare, builds the message directly with the fixed title "emoji" and description
     * "des". It always targets SHARE_TO_FRIEND and passes 10 * 1024 * 1024 = 10485760 as the
     * thumbnail size limit.
     */
    public static boolean gifShare(String emojiPath, int dstWidth, int dstHeight)
    {
        boolean success = false;
        if(mWxApi != null)
        {
            mWxApi.registerApp(WEIXIN_APP_ID);
            WXEmojiObject obj = new WXEmojiObject();
            obj.emojiPath = emojiPath;
            WXMediaMessage msg = new WXMediaMessage();
            msg.title = "emoji";
            msg.description = "des";
            msg.mediaObject = obj;
            msg.thumbData = BitmapUtils.generateThumbData(emojiPath, dstWidth, dstHeight, 10 * 1024 * 1024);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Uses the same "emoji" transaction prefix as emojiShare.
            req.transaction = buildTransaction("emoji");
            req.message = msg;
            req.scene = SHARE_TO_FRIEND;  
            success = mWxApi.sendReq(req);
        }
        return success;
    }

    /**
     * Copies only non-null arguments, so any field passed as null keeps WXMediaMessage's default.
     */
    private static WXMediaMessage createMessage(WXMediaMessage.IMediaObject mediaObject, 
            String title, String description, byte[] thumbData) 
    {
        WXMediaMessage msg = new WXMediaMessage();
        if(mediaObject != null)
        {
            msg.mediaObject = mediaObject;
        }
        if(title != null)
        {
            msg.title = title;
        }
        if(description != null)
        {
            msg.description = description;
        }
        if(thumbData != null)
        {
            msg.thumbData = thumbData;
        }
        return msg;
    }

    /**
     * Type followed by the current millisecond count: type "img" at 12345 ms gives "img12345", and
     * a null type gives just "12345". Two calls with the same type in the same millisecond get the
     * same tag.
     */
    private static String buildTransaction(final String type) 
    {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }
}
