// Stand-in for the MSA device-id SDK class com.bun.miitmdid.core.MdidSdkHelper (not served by any registry): this host has no device-id provider, so every request answers "device not supported" and the listener is not called.
package com.bun.miitmdid.core;

import android.content.Context;

public final class MdidSdkHelper {

    /** The device has no id provider. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /**
     * @return 0 when the listener will be told the ids, otherwise an error code
     */
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        // Always reports no support and never calls the listener, unlike the SDK.
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
