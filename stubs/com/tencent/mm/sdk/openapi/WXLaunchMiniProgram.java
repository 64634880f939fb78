// Stand-in for the WeChat open SDK class WXLaunchMiniProgram (not served by any registry): the request to open a
// WeChat mini program.
package com.tencent.mm.sdk.openapi;

public final class WXLaunchMiniProgram {

    private WXLaunchMiniProgram() {
    }

    public static class Req extends BaseReq {
        public static final int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType = MINIPTOGRAM_TYPE_RELEASE;

        @Override
        public int getType() {
            return COMMAND_LAUNCH_WX_MINIPROGRAM;
        }
    }
}
