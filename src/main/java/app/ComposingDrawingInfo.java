package app;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * composing data info
 *
 */
public interface ComposingDrawingInfo {

    /**
     * get composing text
     *
     * @return composing text
     */
    public String getComposingText();
  
    /**
     * get textSize size
     *
     * @return textSize size
     */
    public int getTextSize();

    /**
     * update composing drawing config and measure size
     *
     * @param decodeResult display mode
     */
    public void updateComposing(PinyinDisplayMode decodeResult);

    /**
     * get width of composing
     *
     * @return composing width
     */
    public int getBoxWidth();

    /**
     * get width of composing
     *
     * @return composing width
     */
    public int getMaxWidth();

    /**
     * get height of composing
     *
     * @return composing height
     */
    public int getHeight();

    /**
     * get max line number
     *
     * @return max line number
     */
    public int getLineLimit();

    /**
     * get background drawable
     *
     * @return background drawable
     */
    public Drawable getBackgroundDrawable();

    /**
     * get background color
     */
    public int getBackgroundColor();

    /**
     * obtain font metrics
     *
     * @param paint paint
     * @return font metrics
     */
    public Paint.FontMetricsInt obtainFontMetrics(Paint paint);

    /**
     * get text paint
     *
     * @return text paint
     */
    public Paint getTextPaint();

    /**
     * get text background paint
     *
     * @return text background paint
     */
    public Paint getBackgroundPaint();

    /**
     * get normal color
     * @return normal color
     */
    public int getNormalColor();

    /**
     * get invalid color
     *
     * @return invalid color
     */
    public int getInvalidColor();

    /**
     * get fixed color
     *
     * @return fixed color
     */
    public int getFixedColor();

    /**
     * get offset
     *
     * @return offset
     */
    public int getInitialOffset();

    /**
     * get extra offset
     * @return extra offset
     */
    public int getExtraOffset();

    /**
     * get composing content width
     *
     * @return content width
     */
    public int getContentWidth();

    /**
     * Two entries: width, then height.
     */
    public int[] getSize();

    public float[] getColorStops();
}
