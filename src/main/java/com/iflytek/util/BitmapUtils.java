/*
 * Static helpers that load bitmaps from URLs, files, assets and content URIs, scale them to the
 * screen, crop them to a target size, wrap them in drawables, recolor them and free their memory.
 * Most allocating steps catch OutOfMemoryError and return either the input bitmap or null. Callers
 * such as scaleExpressionBitmap and handleCutDrawable tell whether a new bitmap was made by
 * comparing references, and only then recycle the old one or rewrap the new one. The cut path runs
 * handleCutDrawable, drawableToBitmap, handleCutBitmap (getSuitRatio, zoomBitmap), processCutWork,
 * getSuitBitmap, bitmapCrop and corpBitmap. Screen-relative scaling reads the screen size from
 * ProcessManager.
 */
package com.iflytek.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.process.ProcessManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class BitmapUtils {

    /**
     * Rounds each side to the nearest pixel by adding 0.5 before truncating, so a width of 101 at
     * scale 0.5 gives 50.5 + 0.5 = 51.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        int newWidth = (int) (bitmap.getWidth() * scale + 0.5);
        int newHeight = (int) (bitmap.getHeight() * scale + 0.5);
        // A scale that shrinks either side to 0 or below skips scaling.
        if (newWidth > 0 && newHeight > 0) {
            try {
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                return newBitmap;
            } catch (OutOfMemoryError e) {
            }
        }
        // The input comes back on a zero size or on OutOfMemoryError, so callers compare
        // references to know whether a new bitmap exists.
        return bitmap;
    }

    /**
     * Returns null on a malformed URL, an I/O failure, OutOfMemoryError or undecodable data.
     */
    public static Bitmap loadBitmapFromUrl(String url) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            URL picUrl = new URL(url);

            URLConnection conn = picUrl.openConnection();
            // Both timeouts are 20000 ms, so a stalled server blocks the calling thread for at
            // most about 20 s per phase.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
        } catch (IOException e) {
        } catch (OutOfMemoryError e) {
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }

    /**
     * With zoomFlag true the bitmap is written losslessly as PNG, otherwise as JPEG at quality 50.
     * All I/O errors are swallowed, so the caller cannot tell whether the write succeeded.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path, String filename, boolean zoomFlag) {
        File pFile = new File(path);
        if (!pFile.exists()) {
            // Missing parent directories are created first so that createNewFile does not fail.
            pFile.mkdirs();
        }
        File file = new File(pFile, filename);

        FileOutputStream fop = null;
        try {
            file.createNewFile();
            fop = new FileOutputStream(file);
            if (zoomFlag) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fop);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fop);
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            // The stream is flushed before it is closed, and each step has its own try so that a
            // flush failure still lets close run.
            try {
                if (null != fop) {
                    fop.flush();
                }
            } catch (IOException e) {
            }
            if (null != fop) {
                try {
                    fop.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Decodes the stream and wraps the result with the context's resources. The stream is not
     * closed here, so the caller keeps ownership of it.
     */
    @SuppressWarnings("deprecation")
    public static BitmapDrawable getBitmapDrawable(Context context, InputStream is) {
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        return BitmapUtils.createBitmapDrawable(context, bitmap);
    }

    /**
     * Returns null when the file cannot be decoded or decoding runs out of memory.
     */
    public static Bitmap createBitmapFromFile(String path) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {

        }

        return bitmap;
    }

    /**
     * 表情切图缩放
     */
    public static Bitmap scaleExpressionBitmap(Bitmap bitmap) {
        // Uses a 720 px screen width as the 1.0 baseline, so on a 1080 px wide screen the scale is
        // 1.5.
        float scale = ProcessManager.getInstance().getAbsScreenWidth() / Float.valueOf(720);
        Bitmap newBitmap = scaleBitmap(bitmap, scale);
        // The source is recycled only when a new bitmap was made, so a failed scale never leaves
        // the caller holding a recycled bitmap.
        if (bitmap != newBitmap) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    public static Drawable cloneDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The new drawable is built from the same constant state, so it shares the underlying
        // image data while keeping its own bounds and state.
        return drawable.getConstantState().newDrawable();
    }

    /**
     * 创建BitmapDrawable
     */
    public static BitmapDrawable createBitmapDrawable(Context context, Bitmap bitmap) {
        BitmapDrawable drawable = null;
        try {
            if (null != bitmap) {
                // The (Resources, Bitmap) constructor is looked up by reflection so that the
                // drawable picks up the resources' display density.
                Constructor<?> c = BitmapDrawable.class.getConstructor(Resources.class, Bitmap.class);
                drawable = (BitmapDrawable) c.newInstance(context.getResources(), bitmap);
            }
        } catch (Exception e) {
            // If the reflective call fails, the older Bitmap-only constructor is used, which does
            // not take the context's resources. A null bitmap skips both paths and yields null.
            drawable = new BitmapDrawable(bitmap);
        }
        return drawable;
    }

    /**
     * 创建NinePatchDrawable
     */
    public static NinePatchDrawable createNinePatchDrawable(Context context, Bitmap bitmap, byte[] chunk, Rect padding, String name) {
        try {
            if (null != bitmap) {
                // Uses the same reflective approach as createBitmapDrawable so that the nine-patch
                // is tied to the context's resources.
                Constructor<?> c = NinePatchDrawable.class.getConstructor(new Class<?>[]{Resources.class, Bitmap.class, byte[].class, Rect.class, String.class});
                return (NinePatchDrawable) c.newInstance(context.getResources(), bitmap, chunk, padding, name);
            }
        } catch (Exception e) {
            // Falls back to the constructor without Resources. OutOfMemoryError and a null bitmap
            // both end in null.
            return new NinePatchDrawable(bitmap, chunk, padding, name);
        } catch (OutOfMemoryError e) {

        }

        return null;
    }

    /**
     * 读取图片数据
     *
     * @param context  :Context
     * @param path     :资源目录
     * @param fileType :Drawable类型
     * @return Bitmap
     */
    public static Bitmap createBitmapForPath(Context context, String path, int fileType) {
        InputStream in = null;
        Bitmap bm = null;
        try {
            // A fileType of 1 reads from the app's assets, and any other value treats path as a
            // file-system path.
            if (fileType == 1) {
                in = context.getAssets().open(path);
            } else {
                in = new FileInputStream(path);
            }
            bm = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
        } catch (OutOfMemoryError e) {

        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return bm;
    }

    public static Bitmap createFitBitmapFromFile(String path) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bitmapOptions);
            // Aims at roughly 128 * 128 = 16384 pixels with no minimum side length.
            bitmapOptions.inSampleSize = computeSampleSize(bitmapOptions,
                    -1, 128 * 128);
            // The flag must be cleared, or the second decode would again return no bitmap.
            bitmapOptions.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, bitmapOptions);
        } catch (OutOfMemoryError e) {
        }

        return bitmap;
    }

    /**
     * Decodes with options supplied by the caller, so any sampling or config choices are theirs.
     * Returns null on OutOfMemoryError.
     */
    public static Bitmap createFitBitmapFromFile(String path, BitmapFactory.Options bitmapOptions) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, bitmapOptions);
        } catch (OutOfMemoryError e) {
        }

        return bitmap;
    }

    /**
     * Picks an inSampleSize from the image size in options (which must already hold outWidth and
     * outHeight), a minimum side length and a pixel budget, where -1 disables either limit. For
     * example, a 1000x800 image with a budget of 16384 gives sqrt(800000 / 16384) ≈ 6.99, which
     * becomes 7 and is then rounded up to 8.
     */
    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        int initialSize;
        if (maxNumOfPixels == -1) {
            initialSize = 1;
        } else {
            // The square root turns the area ratio into a per-side factor, because sampling
            // divides each side by the sample size.
            initialSize = (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        }
        int upperBound;
        if (minSideLength == -1) {
            // When there is no side limit, the upper bound is the fixed value 128.
            upperBound = 128;
        } else {
            upperBound = (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        }
        // When both limits are off the size resets to 1. When a side limit is given and its bound
        // is at least the budget-based size, the bound wins.
        if (upperBound >= initialSize) {
            if (maxNumOfPixels == -1 && minSideLength == -1) {
                initialSize = 1;
            } else if (minSideLength != -1) {
                initialSize = upperBound;
            }
        }

        int roundedSize;
        // Sizes up to 8 are raised to the next power of two (1, 2, 4, 8), so 5 becomes 8.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // Larger sizes are rounded up to a multiple of 8, so 20 becomes (20 + 7) / 8 * 8 = 24.
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * Works only on the bitmap of a BitmapDrawable. The original drawable is returned if the cut
     * produced no new bitmap.
     */
    public static Drawable handleCutDrawable(Context context, Drawable drawable, int width, int height, Rect rect) {
        Bitmap bitmap = drawableToBitmap(drawable);
        Bitmap newBitmap = handleCutBitmap(bitmap, width, height, rect);
        if (newBitmap != bitmap) {
            return createBitmapDrawable(context, newBitmap);
        }
        return drawable;
    }

    /**
     * Scales the bitmap so that it covers width x height, maps rect into the scaled coordinates,
     * then crops the excess along one axis, trying to keep rect's area in view.
     */
    public static Bitmap handleCutBitmap(Bitmap bitmap, int width, int height, Rect rect) {
        int maxWidth = bitmap.getWidth();
        int maxHeight = bitmap.getHeight();
        // getSuitRatio takes the larger of the two scale factors when both point the same way, so
        // one side matches the target and the other overflows.
        float ratio = getSuitRatio(maxWidth, maxHeight, width, height);
        bitmap = zoomBitmap(bitmap, ratio);

        // The scaled rect is newRect. The margins old and other below are taken from the unscaled
        // rect and the original size.
        int w = (int) (rect.left * ratio);
        int h = (int) (rect.top * ratio);
        int rw = (int) (rect.right * ratio);
        int rh = (int) (rect.bottom * ratio);
        Rect newRect = new Rect(w, h, rw, rh);

        int originWidth = newRect.right - newRect.left;
        int originHeight = newRect.bottom - newRect.top;

        boolean suitRight = false;
        int old = 0;
        int other = 0;
        int pixel = 0;
        // If the scaled width already matches the target, the excess is vertical. suitRight then
        // selects a cut along y, and pixel is the extra height.
        if (width == bitmap.getWidth()) {
            suitRight = true;
            // old is the margin before rect and other the margin after it, each plus 1.
            old = rect.top + 1;
            other = maxHeight - rect.bottom + 1;
            pixel = bitmap.getHeight() - height;
        } else {
            suitRight = false;
            old = rect.left + 1;
            other = maxWidth - rect.right + 1;
            pixel = bitmap.getWidth() - width;
        }
        // When there is no excess on the chosen axis, no crop happens and the scaled bitmap is
        // returned.
        if (pixel != 0) {
            bitmap = processCutWork(bitmap,
                    width,
                    height,
                    newRect,
                    originWidth,
                    originHeight,
                    old,
                    other,
                    pixel,
                    suitRight);
        }
        return bitmap;
    }

    /**
     * Chooses the crop offset on one axis and crops to width x height, with suit selecting y
     * instead of x. The three branches depend on whether the scaled rect is narrower than, wider
     * than or equal to the target width.
     */
    public static Bitmap processCutWork(Bitmap bitmap, float width, float height, Rect newRect, int originWidth, int originHeight,
                                        int old, int other, int pixel, boolean suit) {
        if (originWidth < width) {
            if (old == 0) {
                bitmap = getSuitBitmap(0, 0, bitmap, (int) width, (int) height);
            } else if (other == 0) {
                if (!suit) {
                    bitmap = getSuitBitmap(pixel, 0, bitmap, (int) width, (int) height);
                } else {
                    bitmap = getSuitBitmap(0, pixel, bitmap, (int) width, (int) height);
                }
            } else {
                if (!suit) {
                    // Shares the excess between the two margins in proportion to their sizes. For
                    // example, old 11, other 31 and pixel 84 give an offset of 11 * 84 / 42 = 22.
                    bitmap = getSuitBitmap(old * pixel / (old + other), 0, bitmap, (int) width, (int) height);
                } else {
                    bitmap = getSuitBitmap(0, old * pixel / (old + other), bitmap, (int) width, (int) height);
                }
            }
        } else if (originWidth > width) {
            if (old == 0) {
                bitmap = getSuitBitmap(0, 0, bitmap, (int) width, (int) height);
            } else if (other == 0) {
                if (!suit) {
                    bitmap = getSuitBitmap(pixel, 0, bitmap, (int) width, (int) height);
                } else {
                    bitmap = getSuitBitmap(0, pixel, bitmap, (int) width, (int) height);
                }
            } else {
                // rest is the excess left after removing both margins, and the offset starts past
                // the leading margin and adds its proportional share of rest.
                int rest = pixel - old - other;
                if (!suit) {
                    bitmap = getSuitBitmap(rest * old / (old + other) + old, 0,
                            bitmap, (int) width, (int) height);
                } else {
                    bitmap = getSuitBitmap(0, rest * old / (old + other) + old,
                            bitmap, (int) width, (int) height);
                }
            }
        } else {
            // With equal widths the crop starts at the scaled rect's left edge, and also at its
            // top edge when suit is set.
            if (!suit) {
                bitmap = getSuitBitmap(newRect.left, 0, bitmap, (int) width, (int) height);
            } else {
                bitmap = getSuitBitmap(newRect.left, newRect.top, bitmap, (int) width, (int) height);
            }
        }
        return bitmap;
    }

    public static Drawable getSuitDrawable(Context context, Rect rect, Drawable drawable, int intrinsicWidth, int intrinsicHeight) {
        return drawableCrop(context, drawable, rect.left, rect.top, intrinsicWidth, intrinsicHeight);
    }

    /**
     * Sets the bounds to the crop size before cropping the drawable's bitmap.
     */
    public static Drawable getSuitDrawable(Context context, int left, int top, Drawable drawable, int intrinsicWidth, int intrinsicHeight) {
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        return drawableCrop(context, drawable, left, top, intrinsicWidth, intrinsicHeight);
    }

    public static Bitmap getSuitBitmap(int left, int top, Bitmap bitmap, int intrinsicWidth, int intrinsicHeight) {
        bitmap = bitmapCrop(bitmap, left, top, intrinsicWidth, intrinsicHeight);
        return bitmap;
    }

    public static Drawable zoomDrawable(Context context, Drawable drawable, float ratio) {
        Bitmap bitmap = drawableToBitmap(drawable);
        Bitmap newBitmap = zoomBitmap(bitmap, ratio);
        if (newBitmap != bitmap) {
            return createBitmapDrawable(context, newBitmap);
        }
        return drawable;
    }

    /**
     * Scales both sides by ratio with filtering. On OutOfMemoryError the input is returned
     * unchanged.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, float ratio) {
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            ratio = ratio * 1f;
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        } catch (OutOfMemoryError e) {
        }
        return bitmap;
    }

    /**
     * Converts a BitmapDrawable to its bitmap, crops it and wraps the result with the context's
     * resources.
     */
    public static Drawable drawableCrop(Context context, Drawable drawable, int left, int top, int intrinsicWidth, int intrinsicHeight) {
        Bitmap bitmap = drawableToBitmap(drawable);
        bitmap = corpBitmap(bitmap, left, top, intrinsicWidth, intrinsicHeight);
        return createBitmapDrawable(context, bitmap);
    }

    /**
     * Same as drawableCrop but starts from a bitmap.
     */
    public static Drawable DrawableCrop(Context context, Bitmap bitmap, int left, int top, int intrinsicWidth, int intrinsicHeight) {
        bitmap = corpBitmap(bitmap, left, top, intrinsicWidth, intrinsicHeight);
        return createBitmapDrawable(context, bitmap);
    }

    public static Bitmap bitmapCrop(Bitmap bitmap, int left, int top, int intrinsicWidth, int intrinsicHeight) {
        bitmap = corpBitmap(bitmap, left, top, intrinsicWidth, intrinsicHeight);
        return bitmap;
    }

    /**
     * Copies the region from (x, y) of size intrinsicWidth x intrinsicHeight into a new bitmap. If
     * that bitmap cannot be allocated, the source is returned uncropped.
     */
    public static Bitmap corpBitmap(Bitmap bitmap, int x, int y, int intrinsicWidth, int intrinsicHeight) {
        Bitmap output;
        int w;
        int h;
        try {
            w = intrinsicWidth;
            h = intrinsicHeight;
            // RGB_565 has no alpha channel, so transparent source pixels do not stay transparent
            // in the output.
            output = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }

        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, intrinsicWidth + 0, intrinsicHeight + 0);
        // The source rectangle is offset by (x, y), while the destination rectangle stays at the
        // origin, so the copy shifts without scaling.
        final Rect drawrect = new Rect(x, y, intrinsicWidth + x, intrinsicHeight + y);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // Fills the whole output with an opaque color (radius 0 draws a plain rectangle), so that
        // SRC_IN in the next step keeps the source pixels everywhere.
        canvas.drawRoundRect(rectF, 0, 0, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, drawrect, rect, paint);
        return output;
    }

    /**
     * Only a BitmapDrawable yields a bitmap. A null or any other drawable gives null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return null;
    }

    /**
     * Fetch need Drawable from skin package or assets
     */
    public static Drawable getSuitDrawable(Context context, String imagePath) {
        return getSuitDrawable(context, imagePath, false);
    }

    /**
     * Fetch need Drawable from skin package or assets
     *
     * @param isAssets  : if from assets fetch icon pieces
     */
    public static Drawable getSuitDrawable(Context context, String imagePath, boolean isAssets) {
        // Uses "800x480" as the image description size.
        return getSuitDrawable(context, imagePath, "800x480", isAssets);
    }

    public static Drawable getSuitDrawable(Context context, Bitmap bitmap) {
        return getSuitDrawable(context, bitmap, "800x480");
    }

    /**
     * Scales the bitmap by the ratio between the current screen size and the 800x480 reference,
     * then wraps it. A null bitmap returns null.
     */
    public static Drawable getSuitDrawable(Context context, Bitmap bitmap, String imageDescSize) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        float ratio = 1.0f;
        // the scale is always computed against the 800x480 reference size
        String split[] = StringUtils.splitString("800x480", 'x');
        if (split != null && split.length == 2) {
            try {
                // split[0] is "800" and split[1] is "480", passed as the reference height and
                // width in that order. On any exception the ratio stays 1.
                ratio = DisplayUtils.getScaleRatio(ProcessManager.getInstance().getAbsScreenWidth(),
                        ProcessManager.getInstance().getAbsScreenHeight(), Integer.valueOf(split[1]),
                        Integer.valueOf(split[0]));
            } catch (Exception e) {
            }
        }
        matrix.postScale(ratio, ratio);
        Bitmap bm = null;
        try {
            bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            bm = bitmap;
        }
        // The source is recycled only when a scaled copy was made. After OutOfMemoryError the
        // original itself is wrapped.
        if (bitmap != bm) {
            bitmap.recycle();
        }
        return createBitmapDrawable(context, bm);
    }

    /**
     * Fetch need Drawable from skin package or assets
     *
     * @param imageDescSize : 图片描述文件中定义的描述字符串格式：such as "heightxwidth"
     * @param isAssets      : if from assets fetch icon pieces
     */
    public static Drawable getSuitDrawable(Context context, String imagePath, String imageDescSize, boolean isAssets) {
        InputStream inputStream = null;
        Drawable drawable = null;
        Bitmap bitmap;
        try {
            // isAssets picks the app's assets over a file path. An undecodable image produces a
            // null bitmap, which in turn gives a null drawable.
            if (!isAssets) {
                inputStream = new FileInputStream(imagePath);
            } else {
                inputStream = context.getAssets().open(imagePath);
            }
            bitmap = BitmapFactory.decodeStream(inputStream);
            drawable = getSuitDrawable(context, bitmap, imageDescSize);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return drawable;
    }

    /**
     * 回收资源
     */
    public static void recycleDrawable(Drawable drawable) {
        // Recycles the bitmap only for a BitmapDrawable whose bitmap is still live. Any other
        // drawable sharing that bitmap becomes unusable afterwards.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 资源比较
     */
    public static boolean hasSameBitmap(Drawable dst, Drawable src) {
        if (dst != null && src != null && dst instanceof BitmapDrawable && src instanceof BitmapDrawable) {
            // Compares the bitmaps by reference, so two drawables with equal pixels but separate
            // bitmaps count as different.
            return ((BitmapDrawable) dst).getBitmap() == ((BitmapDrawable) src).getBitmap();
        }
        return false;
    }

    /**
     * Picks one scale factor for fitting an intrinsic size to a target size. For example, 100x50
     * to 200x150 gives 2 and 3, both above 1, so the result is 3.
     */
    public static float getSuitRatio(int intrinsicWidth, int intrinsicHeight, float width, float height) {
        float temp1 = width / (intrinsicWidth);
        float temp2 = height / (intrinsicHeight);
        float ratio = temp1;
        // When both factors are above 1, or both below 1, the larger one is taken.
        if (temp1 > 1.0f && temp2 > 1.0f) {
            if (temp1 > temp2) {
                ratio = temp1;
            } else {
                ratio = temp2;
            }
        } else if (temp1 < 1.0f && temp2 < 1.0f) {
            if (temp1 > temp2) {
                ratio = temp1;
            } else {
                ratio = temp2;
            }
        } else if (temp1 > 1.0f && temp2 < 1.0f) {
            ratio = temp1;
        } else if (temp1 < 1.0f && temp2 > 1.0f) {
            ratio = temp2;
        } else if (temp1 == 1.0f && temp2 < 1.0f) {
            ratio = 1.0f;
        } else if (temp2 == 1.0f && temp1 < 1.0f) {
            ratio = 1.0f;
        } else if (temp1 == 1.0f && temp2 > 1.0f) {
            ratio = temp2;
        }
        // Cases not listed above, such as both factors being exactly 1, fall back to the width
        // factor.
        return ratio;
    }

    /**
     * Returns null on OutOfMemoryError or on any exception from the content resolver.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Estimates memory at 16 bits (2 bytes) per pixel. For example, 100x50 gives 5000 * 16 / 8 =
     * 10000 bytes.
     */
    public static long getBitmapBytes(int width, int height) {
        final long pixels = width * height;
        final int bitmapShift = 16;
        final long bitmapBits = pixels * bitmapShift;
        final long bitmapBytes = bitmapBits / Byte.SIZE;
        return bitmapBytes;
    }

    public static long getBitmapBytes(Bitmap bitmap) {
        return getBitmapBytes(bitmap.getWidth(), bitmap.getHeight());
    }

    public static boolean checkBytesOOM(long requestBytes) {
        // 8 << 10 is 8192, so only requests under 8 KiB return true. A 60x60 estimate of 7200
        // bytes passes, while 64x64 at exactly 8192 does not.
        if (requestBytes < 8 << 10) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces every pixel that is not exactly 0 (fully transparent black) with newColor, keeps
     * zero pixels as 0, and builds a new ARGB_8888 bitmap.
     */
    public static Bitmap changeBitmapColor(Bitmap sourceImg, int newColor) {
        if (sourceImg == null) {
            return null;
        }
        int number = 0;
        Bitmap bm = null;
        int i, j;
        int area = sourceImg.getWidth() * sourceImg.getHeight();
        int[] pixArray = new int[area];
        int w = sourceImg.getWidth();
        int h = sourceImg.getHeight();
        // 将位图内的像数点存进数组
        for (i = 0; i < h; i++) {
            for (j = 0; j < w; j++) {
                int pixel = sourceImg.getPixel(j, i);
                // Only the exact value 0 is preserved, so partly transparent pixels also become
                // fully newColor.
                if (pixel != 0) {
                    pixel = newColor;
                }
                // Pixels are stored row by row, which is the layout the int-array createBitmap
                // expects for width w.
                pixArray[number] = pixel;
                number++;
            }
        }

        // The source is recycled before the new bitmap is allocated, so on OutOfMemoryError the
        // result is null and the source is already gone.
        sourceImg.recycle();
        try {
            bm = Bitmap.createBitmap(pixArray, w, h, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // 内存不够
        }
        return bm;
    }

    /**
     * Returns the ARGB color at the center pixel, or 0 for a null drawable.
     */
    public static int getCenterColorFromDrawable(Drawable drawable) {
        int result = 0;
        if (drawable == null) {
            return result;
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            result = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        } else {
            // A drawable whose opacity is -1 (PixelFormat.OPAQUE) is drawn into RGB_565, and any
            // other into ARGB_8888 to keep alpha.
            Bitmap tBitmap = Bitmap.createBitmap(4, 4, drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(tBitmap);
            // Overwrites the drawable's bounds with 4x4 for this draw. The center pixel read
            // afterwards is (2, 2).
            drawable.setBounds(0, 0, 4, 4);
            drawable.draw(canvas);
            result = tBitmap.getPixel(tBitmap.getWidth() / 2, tBitmap.getHeight() / 2);
            tBitmap.recycle();
        }

        return result;
    }

    /**
     * 将bm图片位图转换成黑白图
     *
     * @param bm 源图片
     */
    public static Bitmap toGrayImage(Bitmap bm) {
        // Draws the source into a new ARGB_8888 bitmap through a zero-saturation color filter. The
        // source is left untouched and is not recycled.
        Bitmap bmpGrayScale = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayScale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bm, 0, 0, paint);
        return bmpGrayScale;
    }
}
