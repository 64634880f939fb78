package app;

import android.content.Context;

import com.iflytek.inputmethod.common.util.DeviceUtil;

/**
 * Converts dp values to whole pixels for the current display (see DeviceUtil#dpToPxInt).
 */
public final class DensityUtil
{
    private DensityUtil()
    {
    }

    public static int dpToPx(Context context, float dp)
    {
        return DeviceUtil.dpToPxInt(context, dp);
    }

    /**
     * Same conversion as dpToPx, since dip and dp are the same unit.
     */
    public static int dipToPx(Context context, float dip)
    {
        return DeviceUtil.dpToPxInt(context, dip);
    }
}
