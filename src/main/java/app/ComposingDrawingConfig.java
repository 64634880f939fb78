package app;

import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.common.view.widget.drawable.MultiStateDrawable;

import java.util.ArrayList;

/**
 * composing drawing config
 */
public interface ComposingDrawingConfig extends ComposingDrawingInfo {

    /**
     * invalidate display
     */
    public void invalidate();

    /**
     * get composing segments
     *
     * @return composing segments
     */
    public ArrayList<ComposingSegment> initBackgroundColor();

    /**
     * reset composing config
     */
    public void reset();

    /**
     * set composing action mode
     *
     * @param mode action mode
     */
    public void setMode(int mode);

    /**
     * Get base width
     *
     * @return base width
     */
    public int getBaseWidth();

    /**
     * Get composing callback
     *
     * @return composing callback
     */
    public ComposingCallback getCallback();

    /**
     * Set callback
     *
     * @param callback composing callback
     */
    public void setCallback(ComposingCallback callback);
    
    /**
     * get full width of composing area
     *
     * @return full width
     */
    public int getFullWidth();

    /**
     * get gradient fade width
     *
     * @return fade width
     */
    public int getFadeWidth();

    /**
     * get spacing ratio
     * @return spacing ratio
     */
    public float getSpacingRatio();

    /**
     * get Error Icon
     *@return error icon drawable
     */
    public Drawable getErrorIconDrawable();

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
    public Drawable getMoreIconDrawable();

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
    public Drawable getLessIconDrawable();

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
    public MultiStateDrawable getReverseIconDrawable();
    /**
     * get multi state drawable
     */
    public MultiStateDrawable getMultiStateDrawable();

}
