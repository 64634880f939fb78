/*
 * Static helpers for the picture-template suggestion feature. They compute and cache the pixel
 * sizes and scale factors used by the popup and its list. They copy template fields between the
 * network proto, DoutuTemplateInfoDataBean and ExpPictureData, request the template resource file
 * over the network, load bitmaps in the background, and read the text around the cursor. The size
 * getters share static fields in which 0 means not yet computed. reset() sets them back to 0, so
 * the next getter call recomputes from the Context it is given.
 */
package com.iflytek.inputmethod.depend.input.doutu;

import android.content.Context;
import android.text.TextUtils;

import app.BitmapBackRunnable;
import app.OnResFileResponseListener;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.blc.ClientInfoManager;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetExpTemplates;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;
import com.iflytek.inputmethod.common.util.StringBuilderUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.expression.DoutuTemplateInfoDataBean;
import com.iflytek.inputmethod.depend.input.expression.ITemplateDbBeanGet;
import com.iflytek.inputmethod.depend.main.services.IImeCore;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.sdk.thread.Priority;

import java.util.List;

/**
 * 斗图联想合集
 */
public class DoutuLianXiangHelper {

    /**
     * Length read on each side of the cursor in getCommitText, so the joined text can reach 4000
     * characters.
     */
    private static final int EDIT_MAX_LEN = 2000;
    public static final String TAG = "dtlxor";
    public static final String THREAD_GROUP = TAG;
    public static final int PLAN_ID_DISPLAY_BEFORE_TYPING = 0x02;
    /**
     * Public and not final, so it can be reassigned at run time; it starts at
     * PLAN_ID_DISPLAY_BEFORE_TYPING.
     */
    public static int PLAN_ID_VALUE = PLAN_ID_DISPLAY_BEFORE_TYPING;
    public static final String TAG_T = "top";
    public static final String TAG_L = "left";
    public static final String TAG_W = "width";
    public static final String TAG_H = "height";
    public static final String TAG_URL = "imgUrl";
    public static final String TAG_RESID = "resId";
    public static final String TAG_TYPE = "type";
    // 数据不合法，或默认类型
    public static final int TYPE_INVALID = -1;
    // 服务器返回的普通数据
    public static final int TYPE_NORMAL = 0;
    // 搜索专用
    public static final int TYPE_SERCH = 2;
    // 表达搜索返回的数据
    public static final int TYPE_TAG = 1;
    // dummy
    public static final int TYPE_DUMMY = 3;
    // 本地asset
    public static final int TYPE_ASSET = 4;
    // 本地drawable
    public static final int TYPE_DRAWABLE = 5;
    // zip
    public static final int TYPE_ZIP = 10;
    // 标记当前是否是语音输入触发
    public static boolean sIsSpeechTrigger;

    // 真实尺寸
    public static final float MITEM = 200;

    /**
     * Cached popup height; 0 means not yet computed, and reset() sets it back to 0.
     */
    public static int mDoutuLianXiangPopupViewH;
    // 自定义Recycle高度
    public static final int DOUTU_RECYCLE_ITEM_HEIGHT = 80;
    /**
     * These cached sizes and scales follow the same rule: 0 means uncomputed.
     * mDoutuSearchItemHeight is only cleared in this class, never computed here.
     */
    public static int mRecycleHeight;
    public static int mDoutuSearchItemHeight;
    public static float mExpressionScaleXY;
    public static float mScaleXY;

    /**
     * 输出日志，当前不输出任何内容
     * @param src
     * @param isImpt 重点
     */
    public static void print(String src, boolean isImpt) {
    }
    
    /**
     * Maps the 200-unit template size onto the list row height and shrinks it by 2%. Because MITEM
     * is a float, the division is not truncated: a 160 row gives 160 / 200 * 0.98 = 0.784. The
     * first nonzero result is cached.
     */
    public static float getSendPigScaleXY(Context context) {
        if (mScaleXY != 0) {
            return mScaleXY;
        }
        mScaleXY = ((getRecycleHeight(context) / MITEM) * 0.98f);
        return mScaleXY;
    }

    /**
     * Same formula on the greeting height. The height itself is converted again each time, but the
     * resulting scale is cached in mExpressionScaleXY.
     */
    public static float getExpressionSendPicScaleXY(Context context) {
        if (mExpressionScaleXY != 0) {
            return mExpressionScaleXY;
        }
        mExpressionScaleXY = ((getExpressionGreetingHeight(context) / MITEM) * 0.98f);
        return mExpressionScaleXY;
    }

    /**
     * Divides the value by the font scaled density and adds 0.5 before truncating, which rounds
     * positive results to the nearest integer: 32 at density 3 gives 10.67 + 0.5, which becomes
     * 11.
     */
    public static int px2sp(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dip / scale + 0.5f);
    }

    /**
     * Passes DOUTU_RECYCLE_ITEM_HEIGHT through ConvertUtils.convertDipOrPx once and keeps the
     * result until reset().
     */
    public static int getRecycleHeight(Context context) {
        if (0 != mRecycleHeight) {
            return mRecycleHeight;
        }
        mRecycleHeight = com.iflytek.common.util.data.ConvertUtils.convertDipOrPx(context,DOUTU_RECYCLE_ITEM_HEIGHT);
        return mRecycleHeight;
    }

    /**
     * 80
     * 
     * @param context
     * @return
     */
    public static int getRecycleYuyinHeight(Context context) {
        // Unlike getRecycleHeight, this converts on every call and caches nothing.
        return ConvertUtils.convertDipOrPx(context, DOUTU_RECYCLE_ITEM_HEIGHT);
    }

    /**
     * 80
     * 
     * @param context
     * @return
     */
    public static int getExpressionGreetingHeight(Context context) {
        return ConvertUtils.convertDipOrPx(context, DOUTU_RECYCLE_ITEM_HEIGHT);
    }

    /**
     * 斗图联想的整个PopuView的高度为图标的高度上下均有6dp大小的空白
     * 
     * @return
     */
    public static int getDoutuLianXiangPopupView(Context context) {
        if (0 != mDoutuLianXiangPopupViewH) {
            return mDoutuLianXiangPopupViewH;
        }
        // Adds the converted 6 twice, once for each side: if the row is 160 and 6 converts to 12,
        // the popup height is 184.
        mDoutuLianXiangPopupViewH = getRecycleHeight(context) + ConvertUtils.convertDipOrPx(context, 6) * 2;
        return mDoutuLianXiangPopupViewH;
    }

    public static int getDoutuLianXiangItemDecorationPading(Context context) {
        // This depends on the method call being evaluated before mRecycleHeight is read, because
        // on a cache miss that call fills mRecycleHeight. With 184 and 160, the padding is 12 on
        // each side.
        return (getDoutuLianXiangPopupView(context) - mRecycleHeight) / 2;
    }

    /** 联想的普通数据 转US下发数据为DB数据 */
    public static DoutuTemplateInfoDataBean convertNetBeanToDbBean(GetExpTemplates.ExpTemplateInfo item) {
        // Copies every field of the proto item one to one, so item must not be null.
        DoutuTemplateInfoDataBean bean = new DoutuTemplateInfoDataBean();
        bean.mResId = item.resId;
        bean.mType = item.type;
        bean.mImgUrl = item.imgUrl;
        bean.mWidth = item.width;
        bean.mHeight = item.height;
        bean.mLeft = item.left;
        bean.mTop = item.top;
        return bean;
    }

    /** 联想的普通数据 转US下发数据为 TAG数据 */
    public static ExpPictureData makeExpPictureDataByTemplateSugItem(String tag, GetExpTemplates.ExpTemplateInfo item) {
        ExpPictureData data = new ExpPictureData();
        // Both converters to ExpPictureData put the same resId into mId and mResId and the same
        // image URL into mLinkUrl and mPreUrl, and they mark mSource with TAG.
        data.mName = "tag-dt";
        data.mId = item.resId;
        data.mType = item.type;
        data.mResId = item.resId;
        // Tags longer than 12 characters are cut to their first 12; null, empty or shorter tags
        // pass through unchanged.
        data.mText = (!TextUtils.isEmpty(tag) && tag.length() > 12) ? tag.substring(0, 12) : tag;

        data.mLinkUrl = item.imgUrl;
        data.mWidth = item.width;
        data.mHeight = item.height;
        data.mLeft = item.left;
        data.mTop = item.top;
        data.mSource = TAG;
        data.mPreUrl = item.imgUrl;
        return data;
    }

    public static ExpPictureData convertDoutuBeanToExpictureData(String tag, DoutuTemplateInfoDataBean item) {
        ExpPictureData data = new ExpPictureData();
        data.mName = "tag-dt";
        data.mId = item.mResId;
        data.mType = item.mType;
        data.mResId = item.mResId;

        data.mLinkUrl = item.mImgUrl;
        data.mText = (!TextUtils.isEmpty(tag) && tag.length() > 12) ? tag.substring(0, 12) : tag;
        data.mWidth = item.mWidth;
        data.mHeight = item.mHeight;
        data.mLeft = item.mLeft;
        data.mTop = item.mTop;
        data.mSource = TAG;
        data.mPreUrl = item.mImgUrl;
        return data;
    }

    /**
     * Only type, URL and resId carry over in this reverse conversion; size and position keep the
     * new bean's defaults.
     */
    public static DoutuTemplateInfoDataBean convertExpictureDataToDoutuBean(ExpPictureData data) {
        DoutuTemplateInfoDataBean bean = new DoutuTemplateInfoDataBean();
        bean.mType = data.mType;
        bean.mImgUrl = data.mLinkUrl;
        bean.mResId = data.mResId;
        return bean;
    }

    /**
     * @param callback
     * @return void
     * @Description pull 普通数据
     */
    public static void getNormalResFile(final Context context, final AssistProcessService aps, ITemplateDbBeanGet callback) {
        // If the callback already holds a non-empty cache, the call ends without a request. A null
        // callback skips this check.
        if (null != callback) {
            List<DoutuTemplateInfoDataBean> list = callback.getAllCacheDatas();
            if (null != list && list.size() > 0) {
                // 有缓存
                return;
            }
        }
        CommonProtos.CommonRequest request = ClientInfoManager.getInstance().getCommonProtos();
        // If ClientInfoManager supplies no common request, nothing is sent.
        if (request != null) {
            GetResFileProtos.ResFileRequest req = new GetResFileProtos.ResFileRequest();
            req.base = request;
            req.type = String.valueOf(51);
            // Uptime is left empty, and type, operation type, version and command are fixed values
            // sent as they are. The response is handled by OnResFileResponseListener, which
            // receives aps, context and the callback.
            req.uptime = "";
            OnResFileResponseListener listener = new OnResFileResponseListener(aps, context, callback);
            RequestManager.addRequest(new BlcPbRequest$Builder().listener(listener)
                    .url(UrlAddresses.getUrlNonblocking("operationblc"))
                    .operionType(74).version("3.0")
                    .cmd("100810").body(req).method(NetRequest.RequestType.POST).build());
        }
    }

    /**
     * 按type异步加载图片
     * @param context
     * @param type
     * @param url
     * @param iBackBitmapCallback
     * @return void
     */
    public static void loadPictureByOrigin(Context context, int type, String url,
            IBackBitmapCallback iBackBitmapCallback) {
        // Queues a BitmapBackRunnable holding url, type and the callback on AsyncExecutor at
        // immediate priority, then returns at once. Any result comes through that runnable, not as
        // a return value.
        AsyncExecutor.execute(new BitmapBackRunnable(url, type, iBackBitmapCallback), Priority.IMMEDIATE);
    }

    /*
     * 生成 的唯一id，按照resId+imgurl的规则
     */
    public static String generateTemplatePictureId(String resId, String imgUrl) {
        // Plain concatenation: resId "12" with "a.png" gives "12a.png". If either part is null or
        // empty, the result is "" rather than a partial id.
        return (TextUtils.isEmpty(resId) || TextUtils.isEmpty(imgUrl)) ? "" : (resId + imgUrl);
    }

    /** 重置缓存的尺寸 */
    public static void reset() {
        // After this, each cached getter recomputes on its next call from the Context it then
        // receives.
        mDoutuLianXiangPopupViewH = 0;
        mRecycleHeight = 0;
        mDoutuSearchItemHeight = 0;
        mExpressionScaleXY = (float) 0.0;
        mScaleXY = (float) 0.0;
    }

    /**
     * A null core returns null. Otherwise the method returns up to EDIT_MAX_LEN characters before
     * the cursor joined directly to up to as many after it. Null or empty sides are skipped, so
     * the result is "" when both sides are empty.
     */
    public static String getCommitText(IImeCore core) {
        if (null == core) {
            return null;
        }
        String textBefore = core.getTextBeforCursor(EDIT_MAX_LEN);
        String textAfter = core.getTextAfterCursor(EDIT_MAX_LEN);
        StringBuilder builder = StringBuilderUtils.obtain();
        if (!TextUtils.isEmpty(textBefore)) {
            builder.append(textBefore);
        }

        if (!TextUtils.isEmpty(textAfter)) {
            builder.append(textAfter);
        }
        String src = builder.toString();
        return src;
    }
}
