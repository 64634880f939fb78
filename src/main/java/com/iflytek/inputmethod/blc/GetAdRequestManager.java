/*
 * Builds and sends a splash ad request. getAd takes the common client fields from
 * ClientInfoManager with a forced refresh and adds slot, size, OS, device and capability fields to
 * an AdRequest. It wraps that in a POST BlcPbRequest aimed at the "adaddr" address and queues it
 * on RequestManager. The response goes to a GetAdResponseListener built around this manager, which
 * holds the caller's listener in a public field.
 */
package com.iflytek.inputmethod.blc;

import android.content.Context;
import android.text.TextUtils;

import app.GetAdResponseListener;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.blc.interfaces.OnGetAdResultListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.pb.ad.nano.GetAdProtos;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.depend.account.UserUtils;
import com.iflytek.inputmethod.depend.ad.AdUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

/**
 * 开屏广告请求管理器
 *
 */
public class GetAdRequestManager {
    /**
     * 包含所有需要的数据的请求对象引用
     */
    private BlcPbRequest mGetAdRequest;
    /**
     * 网络请求返回监听器
     */
    private RequestListener<GetAdProtos.AdResponse> mGetAdRequestListener;

    public OnGetAdResultListener mOnGetAdResultListener;

    /**
     * Slot whose requests are sent without the WebView user agent.
     */
    public static final String REQUEST_AD_BACKUP_SLOT = "p0102";

    public GetAdRequestManager(OnGetAdResultListener listener) {
        // The response listener receives this instance; it is created once per manager and reused
        // by every getAd call.
        mGetAdRequestListener = new GetAdResponseListener(this);
        mOnGetAdResultListener = listener;
    }

    /**
     * 发起开屏广告请求
     *
     * @param adslot 广告位
     * @param adwidth 广告宽度
     * @param adheight 广告高度
     * @param keyword
     * @param pkgname
     * @param compatibletype
     * @param assistService
     * @param context
     * @return
     */
    public long getAd(String adslot, String adwidth, String adheight, String keyword, String pkgname, int compatibletype,
            AssistProcessService assistService, Context context) {
        // update true is passed to ClientInfoManager, which forwards it to the MAC lookup only
        // while no MAC is cached.
        CommonProtos.CommonRequest commonRequest = ClientInfoManager.getInstance().getCommonProtos("undefine", null, true);

        GetAdProtos.AdRequest request = new GetAdProtos.AdRequest();
        request.base = commonRequest;
        request.adslot = adslot;
        request.osVersion = PhoneInfoUtils.getTelephoneRelease();
        request.adwidth = adwidth;
        request.adheight = adheight;
        boolean isNewUser = UserUtils.isNewUserByFirstOpen();
        // The flag is saved under "key_splash_new_user_flag" before sending and is sent as "1" or
        // "0".
        RunConfig.setBoolean("key_splash_new_user_flag", isNewUser);
        request.newuserflag = isNewUser ? "1" : "0";

        // 备份广告位不上传user agent
        if (!GetAdRequestManager.REQUEST_AD_BACKUP_SLOT.equals(adslot)) {
            request.useragent = AdUtils.getWebViewUa(context);
        }
        // 屏幕密度
        request.density = AdUtils.getDensityDpi(context);

        // 运营商
        request.operator = AdUtils.getOperator(context);

        // 是否支持语音广告：1-支持；0-不支持
        request.voicesupport = 1;

        // 语音广告类型
        request.voicetype = new int[] { 1, 2 };

        // keyword and pkgname are set only when non-empty.
        if (!TextUtils.isEmpty(keyword)) {
            request.keyword = keyword;
        }

        if (!TextUtils.isEmpty(pkgname)) {
            request.pkgname = pkgname;
        }

        request.compatibletype = compatibletype;

        // 是否支持视频广告：1-支持；0-不支持
        request.videosupport = NetworkUtils.isWifiNetworkType(context) ? 1 : 0;

        // 视频广告类型
        request.videotype = new int[] { 1, 2 };

        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(mGetAdRequestListener).url(UrlAddresses.getUrlNonblocking("adaddr")).operionType(51)
                .version("3.0").cmd("6001").body(request).method(NetRequest.RequestType.POST);

        // Each call replaces the previously held request.
        mGetAdRequest = builder.build();
        // Returns the value RequestManager.addRequest gives for the queued request.
        return RequestManager.addRequest(mGetAdRequest);
    }
}
