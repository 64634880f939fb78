package app;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 如果图片比设定尺寸大，则进行变换；
 * 否则不处理。
 */
public class InsideTransformation extends BitmapTransformation {

    public InsideTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();
        // The bitmap is passed to fitCenter if either side exceeds the target. Height uses >=, so a
        // bitmap exactly outHeight tall is still passed on.
        if (picWidth > outWidth || picHeight >= outHeight) {
            return TransformationUtils.fitCenter(bitmap, pool, outWidth, outHeight);
        } else {
            return bitmap;
        }
    }

    @Override
    public String getId() {
        return "com.iflytek.inputmethod.common.image.glide.GlideImageLoader.InsideTransformation";
    }
}
