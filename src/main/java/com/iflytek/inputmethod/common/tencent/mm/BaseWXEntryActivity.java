package com.iflytek.inputmethod.common.tencent.mm;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.figi.services.FlytekActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调页基类：创建微信 API 实例并处理回调 intent，请求交给 resolveReq，
 * 登录成功的授权码交给 resolveLoginResp，其余应答交给 resolveResp
 */
public abstract class BaseWXEntryActivity extends FlytekActivity implements IWXAPIEventHandler {

    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    private IWXAPI mWxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, false);
        // The app is registered before the launching intent is handled.
        mWxApi.registerApp(WEIXIN_APP_ID);
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent on the newest callback intent.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only the request type is passed on.
        resolveReq(req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful login reaches resolveLoginResp. A failed or cancelled login goes to
        // resolveResp with its error code.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            resolveLoginResp(((SendAuth.Resp) resp).code);
        } else {
            resolveResp(resp.getType(), resp.errCode, resp.transaction);
        }
    }

    /**
     * 微信发来的请求类型
     */
    public abstract void resolveReq(int op);

    /**
     * 分享等应答：类型、错误码、事务标识
     */
    public abstract void resolveResp(int respType, int errCode, String transaction);

    /**
     * 登录成功后的授权码
     */
    public abstract void resolveLoginResp(String respCode);
}
