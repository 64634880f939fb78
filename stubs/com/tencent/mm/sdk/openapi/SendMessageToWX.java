// Stand-in for the WeChat open SDK class com.tencent.mm.sdk.openapi.SendMessageToWX (not served by any registry).
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return COMMAND_SENDMESSAGE_TO_WX;
        }
    }

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return BaseReq.COMMAND_SENDMESSAGE_TO_WX;
        }
    }
}
