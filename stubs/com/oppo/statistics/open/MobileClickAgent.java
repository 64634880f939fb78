// Stand-in for the vendor statistics SDK class com.oppo.statistics.open.MobileClickAgent (not served by any registry): no statistics SDK here, so no extension data.
package com.oppo.statistics.open;

import android.content.Context;

public class MobileClickAgent {

    /** The statistics SDK's system extension string; empty without the SDK. */
    public static String getExtSystem(Context context) {
        return "";
    }

    /** The statistics SDK's user extension string; empty without the SDK. */
    public static String getExtUser(Context context) {
        return "";
    }
}
