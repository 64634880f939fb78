// Stand-in for the WeChat open SDK class com.tencent.mm.sdk.openapi.WXVideoObject (not served by any registry).
package com.tencent.mm.sdk.openapi;

public class WXVideoObject implements WXMediaMessage.IMediaObject {

    public String videoUrl;
}
