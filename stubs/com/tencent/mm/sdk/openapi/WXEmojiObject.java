// Stand-in for the WeChat open SDK class com.tencent.mm.sdk.openapi.WXEmojiObject (not served by any registry).
package com.tencent.mm.sdk.openapi;

public class WXEmojiObject implements WXMediaMessage.IMediaObject {

    public String emojiPath;
}
