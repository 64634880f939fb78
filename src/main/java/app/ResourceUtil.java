package app;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 资源读取工具
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /**
     * An unknown id throws Resources.NotFoundException rather than returning null.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
