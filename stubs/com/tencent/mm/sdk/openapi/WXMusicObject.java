// Stand-in for the WeChat open SDK class com.tencent.mm.sdk.openapi.WXMusicObject (not served by any registry).
package com.tencent.mm.sdk.openapi;

public class WXMusicObject implements WXMediaMessage.IMediaObject {

    public String musicUrl;
}
