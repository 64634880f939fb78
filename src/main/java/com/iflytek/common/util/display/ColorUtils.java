package com.iflytek.common.util.display;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Locale;

/**
 * 颜色工具
 */
public final class ColorUtils {

    /**
     * 默认滤色使用的透明度（60%）
     */
    private static final int DEFAULT_FILTER_ALPHA = 0x99;

    private ColorUtils() {
    }

    /**
     * 替换颜色的透明度
     */
    public static int changeColorAlpha(int color, int alpha) {
        // Only the low 8 bits of alpha are used. Replacing the alpha of 0xFF336699 with 0x80 gives
        // 0x80336699.
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    /**
     * 颜色转成 AARRGGBB 字符串
     */
    public static String color2String(int color) {
        // Always gives eight upper-case hex digits. Negative ints such as 0xFF000000 print as
        // "FF000000".
        return String.format(Locale.ENGLISH, "%08X", color);
    }

    public static int getDefaultFilteredColor(int color) {
        return changeColorAlpha(color, DEFAULT_FILTER_ALPHA);
    }

    /**
     * 位图主色：非透明像素的平均色（取样）
     */
    public static int getMainColor(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Samples about 64 points along the longer side. For 1000x500 the step is 15, giving about
        // 67x34 samples.
        int step = Math.max(1, Math.max(width, height) / 64);
        long r = 0, g = 0, b = 0, count = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                int c = bitmap.getPixel(x, y);
                // Pixels with alpha below 0x20 do not count toward the average.
                if (Color.alpha(c) < 0x20) {
                    continue;
                }
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
                count++;
            }
        }
        if (count == 0) {
            // Returns 0 (transparent black) when no pixel counts. Otherwise the result is fully
            // opaque.
            return 0;
        }
        return Color.rgb((int) (r / count), (int) (g / count), (int) (b / count));
    }
}
