/*
 * Builds a skin drawable from a bitmap: a nine-patch when a valid source rect yields a chunk, and
 * a plain bitmap drawable otherwise. The source rect is filled one axis at a time through the
 * range setters and may be scaled once before building. Both kinds of result are dithered and
 * wrapped in the skin drawable types.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyNinePatchDrawble;
import com.iflytek.inputmethod.service.data.DataUtils;

public class SkinDrawableBuilder extends DrawableBase {
    protected Rect paddingRect;
    protected Rect sourceRect;
    protected boolean scaled = false;

    public AbsDrawable createDrawable(Context context, Bitmap bitmap) {
        byte[] ninePatchChunk = null;
        if (bitmap != null) {
            // A chunk is requested only for a non-null bitmap and a rect of non-negative size. A
            // null chunk from DataUtils also falls back to the bitmap path.
            boolean isValid = isValidRect(sourceRect);
            if (isValid) {
                ninePatchChunk = DataUtils.getNinePatchChunk(bitmap, sourceRect, paddingRect);
            }
        }

        AbsDrawable drawable = null;

        if (ninePatchChunk != null) {
            Drawable drawableNinePatch = BitmapUtils.createNinePatchDrawable(
                context,
                bitmap,
                ninePatchChunk,
                getPaddingRect(),
                skinPath
            );
            if (drawableNinePatch != null) {
                drawableNinePatch.setDither(true);
                NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) drawableNinePatch;
                MyNinePatchDrawble myDrawable = new MyNinePatchDrawble(ninePatchDrawable);
                myDrawable.setBitmap(bitmap);
                drawable = myDrawable;
            }
        } else {
            Drawable drawableBitmap = BitmapUtils.createBitmapDrawable(context, bitmap);
            if (drawableBitmap != null) {
                drawableBitmap.setDither(true);
                drawable = new MyBitmapDrawable((BitmapDrawable) drawableBitmap);
            }
        }

        // A null result from either BitmapUtils call makes this method return null.
        return drawable;
    }

    private Rect getPaddingRect() {
        if (paddingRect == null) {
            paddingRect = new Rect();
        }
        return paddingRect;
    }

    public void setHorizontalRange(int leftRatio, int rightRatio) {
        if (sourceRect == null) {
            // The rect is created on first use, so setting only the horizontal range leaves top
            // and bottom at 0, which still passes isValidRect: (2, 0, 10, 0) is accepted.
            sourceRect = new Rect();
        }
        sourceRect.left = leftRatio;
        sourceRect.right = rightRatio;
    }

    public void setVerticalRange(int topRatio, int bottomRatio) {
        if (sourceRect == null) {
            sourceRect = new Rect();
        }
        sourceRect.top = topRatio;
        sourceRect.bottom = bottomRatio;
    }

    public void scale(float factor) {
        // Later calls are ignored, so scale(2) followed by scale(3) leaves scaleFactor at 2.0 and
        // the rect doubled once.
        if (!scaled) {
            scaleRect(factor);
            scaleFactor *= factor;
            scaled = true;
        }
    }

    public void scaleRect(float factor) {
        if (sourceRect != null) {
            // Each side is truncated toward zero, so a left of 3 scaled by 1.5 becomes 4. Calling
            // this method directly goes around the once-only guard in scale.
            sourceRect.left = (int) (sourceRect.left * factor);
            sourceRect.top = (int) (sourceRect.top * factor);
            sourceRect.right = (int) (sourceRect.right * factor);
            sourceRect.bottom = (int) (sourceRect.bottom * factor);
        }
    }
}
