package app;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * composing data
 *
 */
public interface ComposingDrawingProvider extends ComposingDrawingInfo {

    /**
     * Get fixed length
     *
     * @return fixed length
     */
    public int initBackgroundColor();
    /**
     * Get text width
     *
     * @return text width
     */
    public float getTextWidth();

    /**
     * Get composing end index
     *
     * @return composing end index
     */
    public int getComposingEnd();

    /**
     * get composing width
     *
     * @return composing width
     */
    public float getComposingWidth();

    /**
     * get active position character offset
     * @return character offset
     */
    public float getActiveOffset();

    /**
     * update shader gradent with sepcified orientation
     *
     * @param alignment gravity alignment
     */
    public Paint updateGradient(int alignment, float offsetX, float offsetY);

    /**
     * Get half width
     *
     * @return half width
     */
    public int getHalfWidth();

    /**
     * Get genral available width of composing view
     *
     * @return composing width
     */
    public int getFullWidth();

    /**
     * get gradient fade width
     *
     * @return fade width
     */
    public int getFadeWidth();

    /**
     * get Error Icon
     *@return error icon drawable
     */
    public Drawable getErrorIcon();

    /**
     * get Error Icon Height
     *@return error icon height
     */
    public int getErrorIconHeight();

    /**
     * get Error Icon Width
     *@return error icon Width
     */
    public int getErrorIconWidth();

    /**
     * get More Icon
     *
     * @return more icon drawable
     */
    public Drawable getMoreIcon();

    /**
     * get More Icon Width
     *@return more icon Width
     */
    public int getMoreIconWidth();

    /**
     * get More Icon Height
     *@return more icon Height
     */
    public int getMoreIconHeight();
  

    /**
     * get Less Icon
     *@return less icon drawable
     */
    public Drawable getLessIcon();

    /**
     * get Less Icon Width
     *@return Less icon Width
     */
    public int getLessIconWidth();

    /**
     * get Less Icon Height
     *@return Less icon Height
     */
    public int getLessIconHeight();

    /**
     * get Reverse Icon
     *@return Reverse icon drawable
     */
    public Drawable getReverseIcon();

    /**
     * get Reverse Icon Width
     *@return Reverse icon Width
     */
    public int getReverseIconWidth();

    /**
     * get Reverse Icon Height
     *@return Reverse icon Height
     */
    public int getReverseIconHeight();

    /**
     * get active pos
     *
     * @return active pos
     */
    public int getActivePos();

    /**
     * set dimmed state
     */
    public void setDimmed(boolean value);

    /**
     * get correct flag layouts
     * @return correct flags
     */
    public ArrayList<Byte> getCorrectFlags();

    /**
     * get spacing ratio
     * @return spacing ratio
     */
    public float getSpacingRatio();

    /**
     * get max line width
     *
     * @return max line width
     */
    public int getMaxLineWidth();
}
