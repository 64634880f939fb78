package app;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 如果图片比设定尺寸大，则进行变换；
 * 否则不处理。
 */
public class InsideTransformation extends blj {

    public InsideTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap a(bhn pool, Bitmap bitmap, int outWidth, int outHeight) {
        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();
        // The bitmap is passed to bmd.a if either side exceeds the target. Height uses >=, so a
        // bitmap exactly outHeight tall is still passed on.
        if (picWidth > outWidth || picHeight >= outHeight) {
            return bmd.a(bitmap, pool, outWidth, outHeight);
        } else {
            return bitmap;
        }
    }

    @Override
    public String a() {
        return "com.iflytek.inputmethod.common.image.glide.GlideImageLoader.InsideTransformation";
    }
}
