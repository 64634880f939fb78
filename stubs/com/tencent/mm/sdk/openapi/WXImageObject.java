// Stand-in for the WeChat open SDK class com.tencent.mm.sdk.openapi.WXImageObject (not served by any registry).
package com.tencent.mm.sdk.openapi;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public byte[] imageData;
    public String imagePath;

    public void setImagePath(String path) {
        imagePath = path;
    }
}
