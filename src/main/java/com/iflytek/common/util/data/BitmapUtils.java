package com.iflytek.common.util.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 位图工具
 */
public final class BitmapUtils {

    /**
     * getPictureType also returns 0 for missing or unreadable files.
     */
    public static final int PICTURE_TYPE_UNKNOWN = 0;
    public static final int PICTURE_TYPE_JPG = 1;
    public static final int PICTURE_TYPE_PNG = 2;
    public static final int PICTURE_TYPE_GIF = 3;
    public static final int PICTURE_TYPE_BMP = 4;
    public static final int PICTURE_TYPE_WEBP = 5;

    private BitmapUtils() {
    }

    public static BitmapDrawable createBitmapDrawable(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        BitmapDrawable drawable = context != null
                ? new BitmapDrawable(context.getResources(), bitmap) : new BitmapDrawable(bitmap);
        return drawable;
    }

    public static Drawable createNinePatchDrawable(Context context, Bitmap bitmap, byte[] chunk, Rect padding,
            String srcName) {
        if (bitmap == null || chunk == null) {
            return null;
        }
        Resources res = context != null ? context.getResources() : null;
        // A null padding becomes an empty Rect.
        return new NinePatchDrawable(res, bitmap, chunk, padding != null ? padding : new Rect(), srcName);
    }

    /**
     * 从assets或文件路径读出位图
     *
     * @param isAssets 路径是否为assets内路径
     * @param density  是否按屏幕密度标记位图
     */
    public static Bitmap createBitmapForPath(Context context, String path, boolean isAssets, boolean density) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream in = null;
        try {
            if (isAssets) {
                if (context == null) {
                    return null;
                }
                in = context.getAssets().open(path);
            } else {
                File file = new File(path);
                // Directories and missing paths return null rather than throwing.
                if (!file.isFile()) {
                    return null;
                }
                in = new FileInputStream(file);
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null && density && context != null) {
                // Marks the bitmap at screen density, so it draws unscaled on a screen canvas.
                bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        } catch (OutOfMemoryError e) {
            // Running out of memory on a large image returns null instead of throwing.
            return null;
        } finally {
            close(in);
        }
    }

    public static Bitmap createBitmapFromFile(String path, BitmapFactory.Options options) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 读取并缩放到指定宽高
     */
    public static Bitmap createBitmapFromFile(String path, int width, int height) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: 4000x3000 into 1000x700 gives sample 4, which decodes about 1000x750.
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = createBitmapFromFile(path, options);
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // Stretches to exactly width x height, so the aspect ratio is not kept.
        return resizeImage(bitmap, width, height);
    }

    /**
     * 以RGB_565读取，节省内存
     */
    public static Bitmap createLowBitmapFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 drops alpha and uses 2 bytes per pixel instead of 4.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return createBitmapFromFile(path, options);
    }

    public static Bitmap createBitmapFromIs(InputStream in, boolean closeStream) {
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            // When closeStream is false, the caller still owns and closes the stream.
            if (closeStream) {
                close(in);
            }
        }
    }

    /**
     * 读取资源位图，宽高大于0时缩放到该尺寸
     */
    public static Bitmap createBitmapFromResources(Resources res, int resId, int width, int height) {
        if (res == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(res, resId);
        } catch (OutOfMemoryError e) {
            return null;
        }
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return resizeImage(bitmap, width, height);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // Returns the drawable's own bitmap, not a copy, so recycling it affects the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size, such as ColorDrawable at -1, fall back to their
        // bounds.
        if (width <= 0 || height <= 0) {
            Rect bounds = drawable.getBounds();
            width = bounds.width();
            height = bounds.height();
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect old = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // Puts the caller's bounds back after drawing.
        drawable.setBounds(old);
        return bitmap;
    }

    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            // Returns the same object when the size already matches, so a new bitmap must not be
            // assumed.
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 按比例缩小：宽高各除以 scaledSize
     */
    public static Bitmap createScaleBitmap(Bitmap bitmap, int scaledSize) {
        if (bitmap == null || scaledSize <= 0) {
            return null;
        }
        // Example: 101x50 with scaledSize 2 gives 50x25; the result is never below 1x1.
        int width = Math.max(1, bitmap.getWidth() / scaledSize);
        int height = Math.max(1, bitmap.getHeight() / scaledSize);
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 盒式模糊（横纵各一遍），返回新位图
     */
    public static Bitmap createBlurBitmapFromDrawable(Bitmap source, float radius) {
        if (source == null) {
            return null;
        }
        // Example: 0.4 rounds up to the minimum of 1; 2.6 gives 3.
        int r = Math.max(1, Math.round(radius));
        int w = source.getWidth();
        int h = source.getHeight();
        // Holds two int copies of the image, 4 bytes per pixel each, so a large image can run out
        // of memory.
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // A horizontal then a vertical pass reads 2r+1 pixels per pass instead of a (2r+1)^2
        // square.
        boxBlur(pixels, temp, w, h, r, true);
        boxBlur(temp, pixels, w, h, r, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so edge pixels average fewer samples: with
                // r=2, i=0 averages 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = horizontal ? in[line * w + k] : in[k * w + line];
                    // >>> keeps alpha unsigned; >> would make alpha above 127 negative.
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                // Each channel average is at most 255, so the shifted fields never overlap.
                int value = ((a / count) << 24) | ((red / count) << 16) | ((g / count) << 8) | (b / count);
                if (horizontal) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }

    /**
     * 把 front 画到 background 的 (left, top) 处，recycleFront 为真时回收 front
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap front, int left, int top, boolean recycleFront) {
        if (background == null) {
            return null;
        }
        // An immutable background is copied; a mutable one is drawn on and returned itself.
        Bitmap result = background.isMutable() ? background : background.copy(Bitmap.Config.ARGB_8888, true);
        if (front != null) {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(front, left, top, null);
            if (recycleFront) {
                // front is recycled only when it is drawn; a null front is skipped.
                front.recycle();
            }
        }
        return result;
    }

    /**
     * 在位图 (x, y) 处绘制文字，center 为真时以 x 为水平中心
     */
    public static Bitmap drawText(Bitmap bitmap, String text, float x, float y, float textSize, int color,
            boolean center) {
        if (bitmap == null) {
            return null;
        }
        // Copied only when immutable, so a mutable input is changed in place.
        Bitmap result = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        if (center) {
            paint.setTextAlign(Paint.Align.CENTER);
        }
        new Canvas(result).drawText(text, x, y, paint);
        return result;
    }

    /**
     * 保存位图到 dir/name，isPng 为真存PNG，否则JPG
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String dir, String name, boolean isPng) {
        if (bitmap == null || TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, name));
            // PNG ignores the quality value; JPEG uses 100, the highest.
            boolean ok = bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    public static boolean changePngToJpg(String srcPath, String destPath) {
        Bitmap bitmap = createBitmapFromFile(srcPath, (BitmapFactory.Options) null);
        if (bitmap == null || TextUtils.isEmpty(destPath)) {
            return false;
        }
        File dest = new File(destPath);
        Bitmap rgb = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rgb);
        // Filled white first because JPEG has no alpha, so transparent areas would otherwise come
        // out dark.
        canvas.drawColor(0xFFFFFFFF);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // A bare file name has a null parent, which fails the empty-dir check and returns false.
        return saveBitmapToFile(rgb, dest.getParent(), dest.getName(), false);
    }

    /**
     * 生成缩略图数据（JPG），逐步降低质量直到不超过 maxSize 字节
     */
    public static byte[] generateThumbData(String path, int width, int height, int maxSize) {
        Bitmap bitmap = createBitmapFromFile(path, width, height);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Example: quality steps 100, 90, ... down to 10. The data can still exceed maxSize at 10.
        while (out.size() > maxSize && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * 由文件头判断图片类型，见 PICTURE_TYPE_*
     */
    public static int getPictureType(File file) {
        if (file == null || !file.isFile()) {
            return PICTURE_TYPE_UNKNOWN;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // 12 bytes cover the longest check, WebP, which reads bytes 8 and 9.
            byte[] head = new byte[12];
            // n may be below 12, or -1 for an empty file, so each check tests its own minimum
            // count.
            int n = in.read(head);
            if (n >= 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
                return PICTURE_TYPE_GIF;
            }
            // & 0xFF because Java bytes are signed: 0x89 would otherwise read as -119.
            if (n >= 4 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
                return PICTURE_TYPE_PNG;
            }
            if (n >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8) {
                return PICTURE_TYPE_JPG;
            }
            if (n >= 2 && head[0] == 'B' && head[1] == 'M') {
                return PICTURE_TYPE_BMP;
            }
            // Compares only the first two letters of "RIFF" and of "WEBP".
            if (n >= 12 && head[0] == 'R' && head[1] == 'I' && head[8] == 'W' && head[9] == 'E') {
                return PICTURE_TYPE_WEBP;
            }
            return PICTURE_TYPE_UNKNOWN;
        } catch (IOException e) {
            return PICTURE_TYPE_UNKNOWN;
        } finally {
            close(in);
        }
    }

    /**
     * 文件能否解码出有效尺寸
     */
    public static boolean isBitmapAvailable(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Both sizes are -1 when the data can't be decoded.
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * 宽高放入目标区域的缩放比例；canEnlarge 为假时不放大
     */
    public static float getSuitRatio(int width, int height, int destWidth, int destHeight, boolean canEnlarge) {
        if (width <= 0 || height <= 0) {
            return 1f;
        }
        // Example: 200x100 into 100x100 gives min(0.5, 1.0) = 0.5. A zero destination size gives
        // 0.
        float ratio = Math.min((float) destWidth / width, (float) destHeight / height);
        if (!canEnlarge && ratio > 1f) {
            ratio = 1f;
        }
        return ratio;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private static int computeSampleSize(int srcWidth, int srcHeight, int destWidth, int destHeight) {
        int sample = 1;
        if (destWidth <= 0 || destHeight <= 0) {
            return sample;
        }
        // Finds the largest power of two that keeps both sides at least the target size. With no
        // target, the sample stays 1 and the image decodes at full size.
        while (srcWidth / (sample * 2) >= destWidth && srcHeight / (sample * 2) >= destHeight) {
            sample *= 2;
        }
        return sample;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
