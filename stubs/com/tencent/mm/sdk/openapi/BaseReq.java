// Stand-in for the WeChat open SDK class com.tencent.mm.sdk.openapi.BaseReq (not served by any registry): a request sent to WeChat.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

    public String transaction;

    public abstract int getType();
}
