/*
 * Sends ad requests. getAd gathers device, network and slot details into an AdRequest, wraps it in
 * a POST BlcPbRequest and adds it to RequestManager straight away. The response goes to one
 * AdRequestListener created with this manager. mOnGetAdResultListener is a public field set once
 * by the constructor. Each successful call overwrites mGetAdRequest with the newest request.
 */
package com.iflytek.inputmethod.blc.pb.wrapper;

import android.content.Context;
import android.text.TextUtils;

import app.AdRequestListener;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.blc.interfaces.OnGetAdResultListener;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.ad.nano.GetAdProtos;
import com.iflytek.inputmethod.blc.pb.ad.nano.GetAdProtos;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.depend.ad.AdUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

public class GetAdRequestManager {
    
    /**
     * Holds only the most recently built ad request; an earlier one is simply replaced, and
     * nothing here cancels it.
     */
    private BlcPbRequest mGetAdRequest;
    
    /**
     * One listener per manager, built with a reference to this object and shared by every getAd
     * call.
     */
    private RequestListener<GetAdProtos.AdResponse> mGetAdRequestListener = new AdRequestListener(this);
    
    public OnGetAdResultListener mOnGetAdResultListener;
    
    public GetAdRequestManager(OnGetAdResultListener listener){
        mOnGetAdResultListener = listener;
    }

    /**
     * Returns the id from RequestManager.addRequest, or -1 if no common request could be built, in
     * which case nothing is sent.
     */
    public long getAd(String adslot, String adwidth, String adheight, String keyword, String pkgname, int compatibletype, AssistProcessService service, Context context) {
        
        
        long requestId = -1;
        
        // Uses the one-argument getCommonProtos with "undefine"; a null result skips the whole
        // build.
        CommonProtos.CommonRequest commonRequest = ClientInfoManager.getCommonProtos("undefine");
        if (commonRequest != null) {
            
            GetAdProtos.AdRequest adRequest = new GetAdProtos.AdRequest();
            adRequest.base = commonRequest;
            adRequest.adslot = adslot;
            adRequest.osVersion = PhoneInfoUtils.getTelephoneRelease();
            adRequest.adwidth = adwidth;
            adRequest.adheight = adheight;
            adRequest.newuserflag = AdUtils.getNewInstallFlag(service);
            adRequest.useragent = AdUtils.getWebViewUa(context);
            adRequest.density = AdUtils.getDensityDpi(context);
            adRequest.operator = AdUtils.getOperator(context);
            // Voice support is always reported as 1, with types 1 and 2, whatever the device.
            adRequest.voicesupport = 1;
            adRequest.voicetype = new int[]{1, 2};
            // keyword and pkgname are sent only when non-empty. adslot, adwidth and adheight are
            // copied as given, even when null.
            if (!TextUtils.isEmpty(keyword)) {
                adRequest.keyword = keyword;
            }
            if (!TextUtils.isEmpty(pkgname)) {
                adRequest.pkgname = pkgname;
            }
            adRequest.compatibletype = compatibletype;
            // Video is reported as supported only on Wi-Fi: 1 there, 0 on any other network type.
            adRequest.videosupport = NetworkUtils.isWifiNetworkType(context) ? 1 : 0;
            adRequest.videotype = new int[]{1, 2};
            
            BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
            mGetAdRequest = builder.listener(mGetAdRequestListener)
                                    .url(UrlAddresses.getUrlNonblocking("adaddr"))
                                    .operionType(51)
                                    .version("3.0")
                                    .cmd("6001")
                                    .body(adRequest)
                                    .method(NetRequest.RequestType.POST)
                                    .build();
            requestId = RequestManager.addRequest(mGetAdRequest);
        }
        
        return requestId;
    }
    
}
