/*
 * Requests one splash ad, loads its image and reports each stage to a SplashListener on the thread
 * that created this manager. requestAd asks the AdProcessor for an ad, and onResult passes the
 * first item, or null, to showAd and logs the outcome. loadImage starts an image load. Its
 * callbacks queue message 0 with success or failure and, on success, message 1 with the drawable.
 * SplashHandler delivers these messages unless cancel has set destroyed.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.ad.helper.AdLogHelper;
import com.iflytek.inputmethod.blc.entity.NetAdInfo;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.interfaces.OnGetAdResultListener;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.OnGlideDrawableResultListener;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 开屏manager
 */
public class SplashAdManager implements OnGetAdResultListener, OnGlideDrawableResultListener {

    private Context mContext;

    private SplashListener listener;

    private String sceneId;

    /**
     * Id returned by getAd. cancel uses it to abort that request.
     */
    private long requestId;

    private String preUrl;

    private AdProcessor adProcessor;

    /**
     * Set only by cancel. Once it is true, onFinish and SplashHandler drop all results.
     */
    boolean destroyed;

    /**
     * Start time for the image-load d_cost. requestTime plays the same role for the ad-result
     * logs.
     */
    private long loadStartTime;

    private long requestTime;

    private SplashHandler handler;

    /**
     * The last scaled bitmap, kept so cancel or recycleBitmap can recycle it.
     */
    private Bitmap bitmap;

    public SplashAdManager(Context context, AdProcessor adProcessor, String sceneId) {
        this.mContext = context;
        this.adProcessor = adProcessor;
        this.sceneId = sceneId;
        // The handler binds to the looper of the creating thread, so this must be constructed on a
        // thread that has one.
        handler = new SplashHandler(this);
    }

    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    public boolean requestAd(int width, int height) {
        requestTime = System.currentTimeMillis();
        boolean result;
        // Returns false without a request when there is no AdProcessor or either size is zero or
        // below. Otherwise the answer arrives later through onResult.
        if (adProcessor != null && width > 0 && height > 0) {
            requestId = adProcessor.getAd("p0100", String.valueOf(width),
                    String.valueOf(height), null, null, 1, this);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    void notifyDisplay(boolean result) {
        if (listener != null) {
            listener.onLoadResult(result);
        }
    }

    void notifyDisplayWithDrawable(boolean isGif, boolean needDisplay, Drawable drawable) {
        if (listener != null) {
            listener.onDrawableResult(isGif, needDisplay, drawable);
        }
    }


    public void loadImage(String url) {
        preUrl = url;
        loadStartTime = System.currentTimeMillis();
        ImageLoader.getWrapper().load(mContext, preUrl, this);
        if (Logging.isDebugLogging()) {
            Logging.d("SplashOperationDataManager", "info.getPreUrl() = " + preUrl);
        }
    }

    /**
     * The flag is set first so later callbacks are ignored. Queued messages 0 and 1 are then
     * removed and the bitmap is recycled.
     */
    public void cancel() {
        destroyed = true;
        if (adProcessor != null) {
            adProcessor.cancel(requestId);
        }
        handler.removeMessages(0);
        handler.removeMessages(1);
        recycleBitmap();
    }

    @Override
    public void onFinish(String url, GlideDrawable glideDrawable) {
        if (Logging.isDebugLogging()) {
            Logging.d("SplashOperationDataManager", "onFinish: id = " + url + ", glideDrawable = " + glideDrawable);
        }
        if (destroyed) {
            return;
        }
        // A null drawable counts as a failed load. On success, message 0 is queued before
        // handleDrawable, so the listener learns that loading succeeded before it receives the
        // drawable.
        if (glideDrawable == null) {
            onError(url, -1);
        } else {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.arg1 = 1;
            handler.sendMessage(msg);
            handleDrawable(glideDrawable);
        }
    }

    /**
     * A GIF is checked by its first frame, and any other drawable by a converted bitmap. When
     * scaleBitmap returns null the image is filtered out: this is logged and sent with arg2 0, so
     * it is not displayed. msg.obj carries the original drawable, not the scaled bitmap.
     */
    private void handleDrawable(GlideDrawable drawable) {
        Bitmap bitmap;
        boolean isGif;
        boolean needDisplay;
        if (drawable instanceof GifDrawable) {
            isGif = true;
            bitmap = ((GifDrawable) drawable).getFirstFrame();
        } else {
            isGif = false;
            bitmap = BitmapUtils.drawableToBitmap(drawable);
        }
        bitmap = scaleBitmap(bitmap);
        this.bitmap = bitmap;
        if (bitmap == null) {
            //过滤掉了
            needDisplay = false;
            reportFilteredLog();
            reportOpLog("FT18002", "fail", "native");
        } else {
            needDisplay = true;
            reportOpLog("FT18002", "suc", "native");
        }
        Message msg = Message.obtain();
        msg.what = 1;
        msg.arg1 = isGif ? 1 : 0;
        msg.arg2 = needDisplay ? 1 : 0;
        msg.obj = drawable;
        handler.sendMessage(msg);
    }

    /**
     * Reports failure through message 0 with arg1 0 and logs a failed native load.
     */
    @Override
    public void onError(String url, int errorCode) {
        Message msg = Message.obtain();
        msg.what = 0;
        msg.arg1 = 0;
        handler.sendMessage(msg);
        reportOpLog("FT18002", "fail", "native");
    }

    private void reportOpLog(String opcode, String retValue, String dType) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("opcode", opcode);
        map.put("d_ret", retValue);
        map.put("d_type", dType);
        map.put("d_net", NetworkUtils.NetworkType.getNetworkType(NetworkUtils.getNetSubType(mContext)));
        map.put("d_cost", String.valueOf(System.currentTimeMillis() - loadStartTime));
        map.put("d_scene", sceneId);
        LogAgent.collectOpLog(map, "oplog_settle");
    }

    private void reportFilteredLog() {
        TreeMap<String, String> treeMap = AdLogHelper.getAdShowLog(mContext, "fail",
                sceneId, "native", "", "");
        treeMap.put("d_failure", "filter");
        LogAgent.collectOpLog(treeMap, "oplog_settle");
    }

    /**
     * A full-screen image is resized to the screen. Otherwise the image is fitted in the target
     * box at its own ratio and stretched to the exact target only if both gaps are under 30%; a
     * larger gap, or no listener, returns null. Example: a 1000x500 image in a 1080x600 target
     * gives scale min(1.08, 1.2) = 1.08, so w=1080 and h=540. The gaps are 0 and 60/540 ≈ 0.11,
     * both under 0.3, so the image is resized.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        Bitmap result = null;
        if (listener != null) {
            if (listener.isFullScreen()) {
                int w = DisplayUtils.getAbsScreenWidth(mContext);
                int h = DisplayUtils.getAbsScreenHeight(mContext);
                result = BitmapUtils.resizeImage(bitmap, w, h);
            } else {
                //先按照原图比例进行缩放
                int srcWidth = bitmap.getWidth();
                int srcHeight = bitmap.getHeight();
                int targetWidth = listener.getTargetWidth();
                int targetHeight = listener.getTargetHeight();
                int w = (int) (Math.min((float) targetWidth / srcWidth,
                        (float) targetHeight / srcHeight) * srcWidth);
                int h = (int) (Math.min((float) targetWidth / srcWidth,
                        (float) targetHeight / srcHeight) * srcHeight);
                if ((float) (targetWidth - w) / w < 0.3 && (float) (targetHeight - h) / h < 0.3) {
                    result = BitmapUtils.resizeImage(bitmap, targetWidth, targetHeight);
                }
            }
        }
        return result;
    }

    @Override
    public void onResult(int errorCode, Object data, long time, int requestType) {
        // Only request type 51 is handled. Success needs data whose item list is non-empty and
        // whose first item is non-null. showAd then gets that item, two success logs are sent, and
        // the break skips the failure path. Every other case reaches showAd(null, errorCode) and
        // two failure logs.
        switch (requestType) {
            case 51:
                if (data != null) {
                    NetAdInfo netAdInfo = (NetAdInfo) data;
                    ArrayList<NetAdInfoItem> infoItems = netAdInfo.getNetSplashAdInfoItems();
                    if (infoItems != null && !infoItems.isEmpty()) {
                        NetAdInfoItem item = infoItems.get(0);
                        if (item != null) {
                            if (listener != null) {
                                listener.showAd(item, errorCode);
                            }
                            String dtype;
                            if (item.mMatType == 0) {
                                dtype = "native";
                            } else if (item.mMatType == 2) {
                                dtype = "h5";
                            } else if (item.mMatType == 1) {
                                dtype = "video";
                            } else {
                                dtype = "";
                            }
                            TreeMap<String, String> sucLog = AdLogHelper.getAdGetLog(mContext,
                                    "suc", sceneId, dtype,
                                    String.valueOf(System.currentTimeMillis() - requestTime), errorCode, data, "");
                            LogAgent.collectOpLog(sucLog, "oplog_settle");
                            sucLog = buildResultMap(mContext, "suc", sceneId,
                                    String.valueOf(System.currentTimeMillis() - requestTime), errorCode, data);
                            LogAgent.collectOpLog(sucLog, "oplog_settle");
                            break;
                        }
                    }
                }
                if (listener != null) {
                    listener.showAd(null, errorCode);
                }
                TreeMap<String, String> failLog = AdLogHelper.getAdGetLog(mContext,
                        "fail", sceneId, "",
                        "", errorCode, data, "");
                LogAgent.collectOpLog(failLog, "oplog_settle");
                failLog = buildResultMap(mContext, "fail", sceneId,
                        String.valueOf(System.currentTimeMillis() - requestTime), errorCode, data);
                LogAgent.collectOpLog(failLog, "oplog_settle");
                break;
            default:
                break;
        }
    }

    /**
     * 格式化日志
     */
    public TreeMap<String, String> buildResultMap(Context context, String ret,
                                                  String scene, String cost, int exceptionCode, Object returnObject) {
        // For fail, d_failure is the exception code when it is non-zero, otherwise the NetAdInfo
        // status code, or "other" when data is null. For success, d_cost is added when it is
        // non-empty.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("opcode", "FT78001");
        treeMap.put("d_ret", ret);
        treeMap.put("d_net", NetworkUtils.NetworkType.getNetworkType(NetworkUtils.getNetSubType(context)));
        treeMap.put("d_scene", scene);
        if (TextUtils.equals(ret, "fail")) {
            if (exceptionCode != 0) {
                treeMap.put("d_failure", String.valueOf(exceptionCode));
            } else {
                treeMap.put("d_failure", returnObject == null ? "other" : ((NetAdInfo) returnObject).mStatusCode);
            }
        } else {
            if (!TextUtils.isEmpty(cost)) {
                treeMap.put("d_cost", cost);
            }
        }
        return treeMap;
    }

    public void recycleBitmap() {
        // The field is cleared after recycling, so a second call does nothing.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}
