// Stand-in for the WeChat open SDK class com.tencent.mm.sdk.openapi.IWXAPIEventHandler (not served by any registry).
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
