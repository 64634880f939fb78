package app;

import android.graphics.drawable.Drawable;

import com.iflytek.inputmethod.common.view.widget.drawable.MultiStateDrawable;

import java.util.ArrayList;

/**
 * composing drawing config
 */
public interface ComposingDrawingConfig extends ComposingDrawingInfo {

    public ArrayList<ComposingSegment> getLineInfos();

    public Drawable getErrorIconDrawable();

    public Drawable getMoreIconDrawable();

    public Drawable getLessIconDrawable();

    public MultiStateDrawable getReverseIconDrawable();

    public MultiStateDrawable getMultiStateDrawable();

    public int getGridPadding();

    public int getGridMargin();

    public int getVerticalPadding();

    public int getHorizontalPadding();

    public void setCursorPosition(int position);

    public int getCursorPosition();

    public int getLineHeight();

    public float getLineSpacingRatio();

    public int getAnimationDuration();

    public int getLineCount();

    public int getTouchSlop();

    public void requestRefresh();

    public void setEditListener(ComposingCallback listener);

    public ComposingCallback getEditListener();

    public void applyThemeTint();
}
