// Stand-in for the WeChat open SDK class com.tencent.mm.sdk.openapi.SendAuth (not served by any registry).
package com.tencent.mm.sdk.openapi;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return BaseReq.COMMAND_SENDAUTH;
        }
    }
}
