/*
 * Measures the composing string and supplies the sizes, offsets, fade paint and tinted icons a
 * composing view draws with. measureLines sets the text size from the style font size, the
 * environment scale, a candidate text-size ratio and a translate-state shrink. It then measures
 * the fixed prefix, the valid middle and the rest in turn, storing running widths and the width
 * limits that follow from the settings base width and the dimmed ratio. Width and offset getters
 * only return what the last measure stored, so they lag until measureLines or setDimmed runs
 * again. Icons are loaded on request and tinted against the background color.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.display.ColorUtils;
import com.iflytek.common.util.display.DrawingUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

import java.util.ArrayList;

public class ComposingDrawingDataImpl extends ComposingDrawingDataBase implements
        ComposingDrawingProvider {

    /**
     * Index of the highlighted character, copied from the decode result in measureLines and
     * clamped to the text length.
     */
    private int activePos;
    /**
     * Pixel width of the fixed prefix, characters 0 to fixedLength; 0 when there is no prefix or
     * no text.
     */
    private int textWidth;

    /**
     * Width of the fixed prefix plus the valid part, which is the x where the trailing remainder
     * starts.
     */
    private float composingWidth;

    /**
     * Half of maxWidth, recomputed in measureLines; e.g. maxWidth 400 gives 200.
     */
    private int halfWidth;

    // 高亮字符偏移位置
    private float activeOffset;

    // 检错label
    private Drawable errorIcon;
    private int errorIconWidth;
    private int errorIconHeight;
    // 更多label
    private Drawable moreIcon;
    private int moreIconWidth;
    private int moreIconHeight;
    // 收起label
    private Drawable lessIcon;
    private int lessIconWidth;
    private int lessIconHeight;
    // 翻页label
    private Drawable reverseIcon;
    private int reverseIconWidth;
    private int reverseIconHeight;

    // 渐变相关
    private Paint gradientPaint;
    /**
     * Reused on every updateGradient call; the gradient paint is shared, so each call overwrites
     * the previous placement.
     */
    private Matrix gradientMatrix;
    /**
     * Vertical opaque-black to transparent ramp over one pixel with CLAMP; the local matrix later
     * stretches and turns it into the 25 px horizontal fade.
     */
    private LinearGradient fadeGradient;

    // 字体大小
    private SettingMainConcrete fontScaleConfig;

    /**
     * constructor
     * 
     * @param environment composing environment
     * @param result cloud result
     * @param viewCallback view callback
     */
    public ComposingDrawingDataImpl(ComposingEnvironment environment, ComposingGrid result, NavBarState viewCallback) {
        super(environment, result, viewCallback);
        gradientPaint = new Paint();
        gradientMatrix = new Matrix();

        fadeGradient = new LinearGradient(0, 0, 0, 1, 0xFF000000, 0x00000000, Shader.TileMode.CLAMP);

        gradientPaint.setShader(fadeGradient);
        try {
            // DST_OUT makes the opaque end of the ramp erase what is already drawn and the
            // transparent end keep it, so drawing with this paint fades existing content; a
            // failure here is swallowed and the paint keeps only its shader.
            gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        } catch (Throwable e) {
            // Ignore the exception
        }

        // Read once at construction; both measure methods skip the text-size ratio when it is
        // null.
        fontScaleConfig = environment.getSession().getKeyboard();
    }

    /**
     * init error flag drawable
     */
    private void initErrorDrawable() {
        // Unlike the other icon loaders this one has no null check, so each of getErrorIcon,
        // getErrorIconHeight and getErrorIconWidth reloads, resamples and re-tints the drawable.
        if (Logging.isDebugLogging()) {
            Logging.d("ComposingBaseDrawingDataImpl", "initErrorFalgDrawable");
        }
        Drawable errorDrawable = context.getResources().getDrawable(
                DrawableResources2.spell_error_ic);
        // The green SRC_IN filter is set before the bitmap used for color sampling is rendered.
        errorDrawable.setColorFilter(0xFF30C67E, PorterDuff.Mode.SRC_IN);
        errorIconWidth = errorDrawable.getIntrinsicWidth();
        errorIconHeight = errorDrawable.getIntrinsicHeight();
        // The bitmap exists only for sampling; it is recycled unless the drawable is a
        // BitmapDrawable, and a null bitmap leaves color at 0.
        Bitmap errorBitmap = BitmapUtils.drawableToBitmap(errorDrawable);
        int color = 0;
        if (errorBitmap != null) {
            color = ColorUtils.getMainColor(errorBitmap);
            if (!(errorDrawable instanceof BitmapDrawable)) {
                errorBitmap.recycle();
            }
        }
        // With threshold 115 against the background color: when a filter is needed the icon is
        // tinted with the normal color, or its theme-mapped form under accessibility or dark skin;
        // otherwise only that theme-mapped tint is applied, and only in that mode.
        if (DrawingUtils.isNeedFilteColor(color, getBackgroundColor(), 115)) {
            // newDrawable().mutate() yields an instance with its own state, so the color filter
            // set here does not change other drawables from the same resource.
            errorIcon = errorDrawable.getConstantState().newDrawable().mutate();
            if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                DrawingUtils.setColorFilter(errorIcon,
                        OplusGlobalColorUtil.getThemeColor(context, getNormalColor()));
            } else {
                DrawingUtils.setColorFilter(errorIcon, getNormalColor());
            }
        } else {
            errorIcon = errorDrawable.getConstantState().newDrawable().mutate();
            if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                DrawingUtils.setColorFilter(errorIcon,
                        OplusGlobalColorUtil.getThemeColor(context, getNormalColor()));
            }
        }
    }

    /**
     * init more error flag drawable
     */
    private void initMoreErrorDrawable() {
        // Built once; later calls return early. getMoreIconWidth and getMoreIconHeight do not call
        // this loader, so they read 0 until getMoreIcon has run.
        if (moreIcon == null) {
            if (Logging.isDebugLogging()) {
                Logging.d("ComposingBaseDrawingDataImpl", "initMoreErrorFlagDrawable");
            }
            Drawable moreDrawable = context.getResources().getDrawable(
                    DrawableResources2.spell_more_ic);
            moreIconWidth = moreDrawable.getIntrinsicWidth();
            moreIconHeight = moreDrawable.getIntrinsicHeight();
            Bitmap moreBitmap = BitmapUtils.drawableToBitmap(moreDrawable);
            int color = 0;
            if (moreBitmap != null) {
                color = ColorUtils.getMainColor(moreBitmap);
                if (!(moreDrawable instanceof BitmapDrawable)) {
                    moreBitmap.recycle();
                }
            }
            // Same tint choice as the error icon: the threshold-115 comparison decides whether the
            // normal color is forced outside accessibility or dark skin.
            if (DrawingUtils.isNeedFilteColor(color, getBackgroundColor(), 115)) {
                moreIcon = moreDrawable.getConstantState().newDrawable().mutate();
                if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                    DrawingUtils.setColorFilter(moreIcon,
                            OplusGlobalColorUtil.getThemeColor(context, getNormalColor()));
                } else {
                    DrawingUtils.setColorFilter(moreIcon, getNormalColor());
                }
            } else {
                moreIcon = moreDrawable.getConstantState().newDrawable().mutate();
                if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                    DrawingUtils.setColorFilter(moreIcon,
                            OplusGlobalColorUtil.getThemeColor(context, getNormalColor()));
                }
            }
        }
    }

    /**
     * init less error flag drawable
     */
    private void initLessErrorDrawable() {
        // Loaded once, on the first of getLessIcon, getLessIconWidth or getLessIconHeight, with
        // the same sampling and tint steps as the more icon.
        if (lessIcon == null) {
            if (Logging.isDebugLogging()) {
                Logging.d("ComposingBaseDrawingDataImpl", "initLessErrorFlagDrawable");
            }
            Drawable lessDrawable = context.getResources().getDrawable(
                    DrawableResources2.spell_less_ic);
            lessIconWidth = lessDrawable.getIntrinsicWidth();
            lessIconHeight = lessDrawable.getIntrinsicHeight();
            Bitmap lessBitmap = BitmapUtils.drawableToBitmap(lessDrawable);
            int color = 0;
            if (lessBitmap != null) {
                color = ColorUtils.getMainColor(lessBitmap);
                if (!(lessDrawable instanceof BitmapDrawable)) {
                    lessBitmap.recycle();
                }
            }
            if (DrawingUtils.isNeedFilteColor(color, getBackgroundColor(), 115)) {
                lessIcon = lessDrawable.getConstantState().newDrawable().mutate();
                if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                    DrawingUtils.setColorFilter(lessIcon,
                            OplusGlobalColorUtil.getThemeColor(context, getNormalColor()));
                } else {
                    DrawingUtils.setColorFilter(lessIcon, getNormalColor());
                }
            } else {
                lessIcon = lessDrawable.getConstantState().newDrawable().mutate();
                if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                    DrawingUtils.setColorFilter(lessIcon,
                            OplusGlobalColorUtil.getThemeColor(context, getNormalColor()));
                }
            }
        }
    }

    /**
     * init Reverse error flag drawable
     */
    private void initReverseErrorDrawable() {
        // Loaded once, on the first of getReverseIcon, getReverseIconWidth or
        // getReverseIconHeight, with the same sampling and tint steps.
        if (reverseIcon == null) {
            if (Logging.isDebugLogging()) {
                Logging.d("ComposingBaseDrawingDataImpl", "initReverseErrorFlagDrawable");
            }
            Drawable reverseDrawable = context.getResources().getDrawable(
                    DrawableResources2.spell_reverse_ic);
            reverseIconWidth = reverseDrawable.getIntrinsicWidth();
            reverseIconHeight = reverseDrawable.getIntrinsicHeight();
            Bitmap reverseBitmap = BitmapUtils.drawableToBitmap(reverseDrawable);
            int color = 0;
            if (reverseBitmap != null) {
                color = ColorUtils.getMainColor(reverseBitmap);
                if (!(reverseDrawable instanceof BitmapDrawable)) {
                    reverseBitmap.recycle();
                }
            }
            if (DrawingUtils.isNeedFilteColor(color, getBackgroundColor(), 115)) {
                reverseIcon = reverseDrawable.getConstantState().newDrawable().mutate();
                if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                    DrawingUtils.setColorFilter(reverseIcon,
                            OplusGlobalColorUtil.getThemeColor(context, getNormalColor()));
                } else {
                    DrawingUtils.setColorFilter(reverseIcon, getNormalColor());
                }
            } else {
                reverseIcon = reverseDrawable.getConstantState().newDrawable().mutate();
                if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                    DrawingUtils.setColorFilter(reverseIcon,
                            OplusGlobalColorUtil.getThemeColor(context, getNormalColor()));
                }
            }
        }
    }


    @Override
    public int initBackgroundColor() {
        return fixedLength;
    }

    @Override
    public float getTextWidth() {
        return textWidth;
    }

    @Override
    public int getComposingEnd() {
        return validLength;
    }

    @Override
    public float getComposingWidth() {
        return composingWidth;
    }

    @Override
    public float getActiveOffset() {
        return activeOffset;
    }

    /**
     * Places the shared ramp and returns the same paint object each time. The ramp is scaled to 25
     * px, matching getFadeWidth. Alignment 0 rotates it by -90 degrees so the opaque end sits at
     * (offsetX, offsetY) and it turns transparent 25 px to the right; alignment 2 rotates by 90 so
     * it turns transparent 25 px to the left. Any other alignment leaves the matrix from the
     * previous call.
     */
    @Override
    public Paint updateGradient(int alignment, float offsetX, float offsetY) {
        switch (alignment) {
            case 0:
                gradientMatrix.setScale(1, 25);
                gradientMatrix.postRotate(-90);
                gradientMatrix.postTranslate(offsetX, offsetY);
                fadeGradient.setLocalMatrix(gradientMatrix);
                break;
            case 2:
                gradientMatrix.setScale(1, 25);
                gradientMatrix.postRotate(90);
                gradientMatrix.postTranslate(offsetX, offsetY);
                fadeGradient.setLocalMatrix(gradientMatrix);
                break;
            default:
                break;
        }
        return gradientPaint;

    }

    @Override
    public int getHalfWidth() {
        return halfWidth;
    }

    @Override
    public int getFullWidth() {
        return maxLineWidth;
    }

    /**
     * Fixed 25 px, the same length the gradient matrix stretches the ramp to.
     */
    @Override
    public int getFadeWidth() {
        return 25;
    }

    @Override
    public Drawable getErrorIcon() {
        initErrorDrawable();
        return errorIcon;
    }

    @Override
    public int getErrorIconHeight() {
        initErrorDrawable();
        return errorIconHeight;
    }

    @Override
    public int getErrorIconWidth() {
        initErrorDrawable();
        return errorIconWidth;
    }

    @Override
    public Drawable getMoreIcon() {
        initMoreErrorDrawable();
        return moreIcon;
    }

    @Override
    public int getMoreIconWidth() {
        return moreIconWidth;
    }

    @Override
    public int getMoreIconHeight() {
        return moreIconHeight;
    }

    @Override
    public Drawable getLessIcon() {
        initLessErrorDrawable();
        return lessIcon;
    }

    @Override
    public int getLessIconWidth() {
        initLessErrorDrawable();
        return lessIconWidth;
    }

    @Override
    public int getLessIconHeight() {
        initLessErrorDrawable();
        return lessIconHeight;
    }

    @Override
    public Drawable getReverseIcon() {
        initReverseErrorDrawable();
        return reverseIcon;
    }

    @Override
    public int getReverseIconWidth() {
        initReverseErrorDrawable();
        return reverseIconWidth;
    }

    @Override
    public int getReverseIconHeight() {
        initReverseErrorDrawable();
        return reverseIconHeight;
    }

    @Override
    public int getActivePos() {
        return activePos;
    }

    @Override
    public void setDimmed(boolean dimmed) {
        // Dimmed limits the width to 40% of the base width, e.g. base 1000 gives maxWidth 400 and
        // halfWidth 200; remeasuring is skipped for null or empty text, so the limits then update
        // only on the next measure.
        widthRatio = dimmed ? 0.4f : 1.0f;
        if (!TextUtils.isEmpty(composingText)) {
            measureLines();
        }
    }

    /**
     * Synchronized on this object, so two measures cannot interleave their writes to the width
     * fields and the shared text paint.
     */
    @Override
    protected synchronized void measureLines() {

        // Reads composingText once into a local; it must be non-null, since length() is called
        // without a guard.
        final String composing = composingText;
        final int length = composing.length();
        lineCount = 1;

        final float scaleFactor = environment.getScale();
        // Scales outside (0, 1] fall back to 1.0, so text never grows beyond the style size; e.g.
        // 0.9 is kept, while 1.2 and 0 become 1.0.
        if (scaleFactor > 1.0f || scaleFactor <= 0.0f) {
            scale = 1.0f;
        } else {
            scale = scaleFactor;
        }
        // Integer math: font 40 at scale 0.9 gives 36, and a ratio of 110 then gives 36 * 110 /
        // 100 = 39.
        textSize = (int) (style.getFontSize() * scale);
        if (fontScaleConfig != null) {
            textSize = textSize * fontScaleConfig.getCandidateTextSizeRatio() / 100;
        }

        ConfigProvider dataProvier = environment.getSession();
        int state = 0;
        if (dataProvier != null) {
            // The state read at index 32 drives the shrink below; with no session it stays 0.
            state = dataProvier.getCandidateAt(32);
        }
        boolean enableTranslate = (GuessTranslatePresenter.isTranslateState(state));
        // In translate state or when that feature check passes, text shrinks to 80%, e.g. 39
        // becomes 31.
        if (enableTranslate|| InputServiceHub.isFeatureEnabled(state)) {
            textSize = (int) (textSize * 0.8F);
        }
        Paint paint = textPaint;
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);

        int x = 0;
        // Prefix width covers characters [0, fixedLength); it is 0 for a text size below 1, empty
        // text, or no fixed prefix.
        if (!((textSize < 1) || (TextUtils.isEmpty(composing)) || (fixedLength <= 0))) {
            textWidth = (int) paint.measureText(composing, 0, fixedLength);
        } else {
            textWidth = 0;
        }
        x += textWidth;

        int w = 0;
        // OR-ing the four values sets the sign bit if any is negative, so this one test catches
        // fixedLength or validLength below 0, validLength before fixedLength, or validLength past
        // the end; it only reports when crash collection is on and does not stop measuring.
        if ((fixedLength | validLength | (validLength - fixedLength) | (composing.length() - validLength)) < 0) {
            if (CrashHelper.isCrashCollectOpen()) {
                RuntimeException exception =
                        new RuntimeException("composing measure occur:" + composing
                                + "," + fixedLength + "," + validLength);
                CrashHelper.throwCatchException(exception);
            }
        }
        // The valid span [fixedLength, validLength) is measured only when it is non-empty and
        // inside the text; otherwise w stays 0.
        if (!((textSize < 1) || (TextUtils.isEmpty(composing))
                || (validLength <= fixedLength) || (fixedLength < 0) || (validLength > length))) {
            w = (int) paint.measureText(composing, fixedLength, validLength);
        }
        x += w;
        // Example: "nihao" with fixedLength 2 and validLength 4 gives textWidth = width of "ni"
        // and composingWidth = that plus width of "ha"; the remainder "o" is added next.
        composingWidth = x;

        // Adds the trailing part [validLength, length) when there is one.
        if (!((textSize < 1) || (TextUtils.isEmpty(composing))
                || (length <= validLength) || (validLength < 0))) {
            x = (int) (x + paint.measureText(composing, validLength, length));
        }

        maxLineWidth = x;

        // The full line gets 40 px of padding for the box; contentWidth then takes
        // CalculateUtils.minimum of that and maxWidth.
        boxWidth = x + 40;

        baseWidth = settings.getBaseWidth();

        maxWidth = (int) (baseWidth * widthRatio);
        halfWidth = (int) (maxWidth * 0.5F);
        contentWidth = CalculateUtils.minimum(boxWidth, maxWidth);
        int y = 0;
        final Paint.FontMetricsInt fontMetricsInt = obtainFontMetrics(paint);
        // Height is one line, font metrics bottom minus top; sizeArray then holds the base width
        // and that height.
        y += fontMetricsInt.bottom - fontMetricsInt.top;
        height = y;
        sizeArray[0] = baseWidth;
        sizeArray[1] = height;

        activePos = decodeResult.getActivePosForDisplay();
        // An active position at the end reuses maxLineWidth instead of measuring again; a position
        // past the end is clamped to the length before the prefix up to it is measured.
        if (activePos == length) {
            activeOffset = maxLineWidth;
        } else {
            if (activePos > length) {
                activePos = length;
            }
            final float span = paint.measureText(composing, 0, activePos);
            activeOffset = span;
        }
    }

    @Override
    protected void measureSingleLine() {
        // Sizes a single line without text: it returns with all fields unchanged while the base
        // width is 0, otherwise sets the text size as measureLines does but without the translate
        // shrink, and takes the height from the font metrics; the width slot of sizeArray is 0
        // here, unlike measureLines.
        baseWidth = settings.getBaseWidth();
        if (baseWidth == 0) {
            return;
        }

        final float scaleFactor = environment.getScale();
        if (scaleFactor > 1.0f || scaleFactor <= 0.0f) {
            scale = 1.0f;
        } else {
            scale = scaleFactor;
        }
        textSize = (int) (style.getFontSize() * scale);

        if (fontScaleConfig != null) {
            textSize = textSize * fontScaleConfig.getCandidateTextSizeRatio() / 100;
        }
        final String composing = "s";
        final int length = composing.length();

        Paint paint = textPaint;
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);

        paint.measureText(composing, 0, length);

        int y = 0;
        final Paint.FontMetricsInt fontMetricsInt = obtainFontMetrics(paint);
        // Height keeps its previous value if no metrics are returned.
        if (fontMetricsInt != null) {
            y += fontMetricsInt.bottom - fontMetricsInt.top;
            height = y;
        }

        maxWidth = (int) (baseWidth * widthRatio);

        sizeArray[0] = 0;
        sizeArray[1] = height;
    }

    @Override
    public ArrayList<Byte> getCorrectFlags() {
        // Returns null when correction or its flag display is off, so callers must check for null
        // before reading flags.
        if (!Settings.isQwertyCorrectionEnable()) {
            return null;
        }

        if (!Settings.isQwertyCorrectionFlagEnable()) {
            return null;
        }

        return decodeResult.getCorrectFlags();
    }

    @Override
    public float getSpacingRatio() {
        return 0.1F;
    }

    @Override
    public int getMaxLineWidth() {
        return maxLineWidth;
    }

    @Override
    public int getExtraOffset() {
        // 2 sp converted to pixels for the current context, e.g. 5 px at a scaled density of 2.5;
        // 0 when there is no context.
        int padding = 0;
        if (context != null) {
            padding = ConvertUtils.sp2px(context, 2);
        }
        return padding;
    }
}
