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
    public void requestRefresh();

    /**
     * get composing segments
     *
     * @return composing segments
     */
    public ArrayList<ComposingSegment> getLineInfos();

    /**
     * Get composing callback
     *
     * @return composing callback
     */
    public ComposingCallback getEditListener();

    /**
     * Set callback
     *
     * @param callback composing callback
     */
    public void setEditListener(ComposingCallback callback);

    /**
     * get spacing ratio
     * @return spacing ratio
     */
    public float getLineSpacingRatio();

    /**
     * get Error Icon
     *@return error icon drawable
     */
    public Drawable getErrorIconDrawable();

    /**
     * get More Icon
     *
     * @return more icon drawable
     */
    public Drawable getMoreIconDrawable();

    /**
     * get Less Icon
     *@return less icon drawable
     */
    public Drawable getLessIconDrawable();

    /**
     * get Reverse Icon
     *@return Reverse icon drawable
     */
    public MultiStateDrawable getReverseIconDrawable();
    /**
     * get multi state drawable
     */
    public MultiStateDrawable getMultiStateDrawable();

    public int getGridPadding();

    public int getGridMargin();

    public int getVerticalPadding();

    public int getHorizontalPadding();

    public void setCursorPosition(int position);

    public int getCursorPosition();

    public int getLineHeight();

    public int getAnimationDuration();

    public int getLineCount();

    public int getTouchSlop();

    public void applyThemeTint();
}
