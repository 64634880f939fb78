// Stand-in for the cloud speech/handwriting SDK's entry class (its native library and its servers
// can't be had here). Every call that would reach the server answers "network not available".
package com.iflytek.msc;

import android.content.Context;

public class MSC {

    /** The code the callers already use for "no network" (MscErrorCode.NETWORK_NOT_AVAILABLE). */
    private static final int NETWORK_NOT_AVAILABLE = 801009;

    private MSC() {
    }

    public static int login(byte[] params, Context context, boolean debug) {
        return NETWORK_NOT_AVAILABLE;
    }

    public static int QMSPSetParam(byte[] name, byte[] value) {
        return 0;
    }

    public static char[] QHCRSessionBegin(byte[] params, MSCSessionInfo info) {
        info.errorcode = NETWORK_NOT_AVAILABLE;
        return null;
    }

    public static int QHCRDataWrite(char[] session, byte[] params, byte[] data, int length, int status) {
        return NETWORK_NOT_AVAILABLE;
    }

    public static byte[] QHCRGetResult(char[] session, byte[] params, MSCSessionInfo info) {
        info.errorcode = NETWORK_NOT_AVAILABLE;
        return null;
    }

    public static int QHCRSessionEnd(char[] session, byte[] hints) {
        return 0;
    }
}
