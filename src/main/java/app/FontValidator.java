package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import com.iflytek.common.util.log.Logging;

import java.util.Arrays;

public final class FontValidator {
    private static Paint paint;
    private static Canvas canvas;
    private static Bitmap bitmap;
    private static Rect bounds;

    public static boolean isSupportedStrict(Paint paint, String text, boolean strictMode) {
        // The reference paint is copied from the caller's paint on first use and overwritten on
        // later calls, then given the default typeface so that only the font choice differs.
        if (FontValidator.paint == null) {
            FontValidator.paint = new Paint(paint);
        } else {
            FontValidator.paint.set(paint);
        }
        FontValidator.paint.setTypeface(null);
        FontValidator.paint.setAntiAlias(true);
        FontValidator.paint.setTextSize(10f);
        FontValidator.paint.setColor(0xFFFFFFFF);

        final boolean antiAlias = paint.isAntiAlias();
        final float textSize = paint.getTextSize();
        final int color = paint.getColor();
        paint.setAntiAlias(true);
        paint.setTextSize(10.0f);
        paint.setColor(0xFFFFFFFF);
        final float systemWidth = FontValidator.paint.measureText(text);
        final float measureWidth = paint.measureText(text);

        if (Logging.isDebugLogging()) {
            Logging.d("FontValidator", Integer.toHexString(text.codePointAt(0)) + " system width: "
                    + systemWidth + ",  this width: " + measureWidth);
        }

        // A positive width that differs from the default-typeface width means the paint's own font
        // supplied the glyph; a zero width falls through to the pixel test.
        if (measureWidth > 0 && measureWidth != systemWidth) {
            paint.setAntiAlias(antiAlias);
            paint.setTextSize(textSize);
            paint.setColor(color);
            return true;
        }

        int[] referencePixels = new int[225];
        int[] pixels = new int[225];
        renderGlyph(FontValidator.paint, text, referencePixels);
        renderGlyph(paint, text, pixels);
        paint.setAntiAlias(antiAlias);
        paint.setTextSize(textSize);
        paint.setColor(color);

        // On API 22 in strict mode, identical pixels are not yet taken as unsupported: the
        // default-typeface render is compared with the placeholder render, and the text counts as
        // supported only if those differ.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && strictMode) {
            if (Arrays.equals(referencePixels, pixels)) {
                int[] placeholderPixels = new int[225];
                renderGlyph(FontValidator.paint, "\uFFFE", placeholderPixels);
                return !Arrays.equals(placeholderPixels, referencePixels);
            } else {
                return true;
            }
        } else {
            return !Arrays.equals(referencePixels, pixels);
        }
    }

    public static boolean isSupported(Paint paint, String text) {
        final float textSize = paint.getTextSize();
        final int color = paint.getColor();
        paint.setTextSize(10.0f);
        paint.setColor(0xFFFFFFFF);
        float measureWidth = paint.measureText("\uFFFE");
        float toMeasureWidth = paint.measureText(text);

        if (Logging.isDebugLogging()) {
            Logging.d("FontValidator", Integer.toHexString(text.codePointAt(0)) + " width: "
                    + toMeasureWidth + ", " + Integer.toHexString("\uFFFE".codePointAt(0)) + " width: "
                    + measureWidth);
        }

        if (toMeasureWidth > 0 && toMeasureWidth != measureWidth) {
            paint.setColor(color);
            paint.setTextSize(textSize);
            return true;
        }

        int[] placeholderPixels = new int[225];
        int[] pixels = new int[225];
        renderGlyph(paint, "\uFFFE", placeholderPixels);
        renderGlyph(paint, text, pixels);
        paint.setColor(color);
        paint.setTextSize(textSize);
        return !Arrays.equals(placeholderPixels, pixels);
    }


    // Draws the text centered on a 15x15 black bitmap and copies its pixels into the given array
    private static void renderGlyph(Paint paint, String text, int[] pixels) {
        // The bitmap, canvas and rect are created together on the first call and reused after
        // that.
        if (bitmap == null && canvas == null) {
            bitmap = Bitmap.createBitmap(15, 15, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            bounds = new Rect();
        }

        canvas.drawColor(0xFF000000);
        bounds.setEmpty();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Integer division centres the bounds: a glyph 7 wide and 8 high is drawn at x (15-7)/2 =
        // 4 with baseline y (15+8)/2 = 11.
        canvas.drawText(text, (float) ((bitmap.getWidth() - bounds.width()) / 2),
                (float) ((bitmap.getHeight() + bounds.height()) / 2), paint);
        bitmap.getPixels(pixels, 0, 15, 0, 0, 15, 15);
    }
}
