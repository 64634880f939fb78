/*
 * Shows decoded candidates as a paged row of key views and moves a raised focus across them for
 * directional navigation. Input-data changes with flag 1 push the decode result and footnote
 * setting into CandidateGridAdapter3 and request the head and tail drawables, which arrive later
 * through onFinish. focusIndex is an offset from the first visible position, and moveFocus,
 * onPageSelected and setFocusedItem keep it and the raised view in step. layout and resetList put
 * the offset back to 0. Focus and move queries answer false unless the pager is attached, visible
 * and the candidate manager handles the item's first action.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.LinearPager;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnItemFocusChangeListener;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnListGridScrollListener;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnPageChangeListener;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

public class CandidatePager extends LinearPager<CandidateGridAdapter3> implements
        ScrollableChild,
        GridFocusController,
        GridScrollController,
        OnPageChangeListener,
        OnTypeFinishListener {
    private KeyView focusedItem;
    private OnItemFocusChangeListener focusListener;
    AbsDrawable headDrawable;
    int padding;
    float fontSize;
    /**
     * Offset of the focused item from the first visible position, not an absolute position;
     * getFocusIndex adds the first visible position back.
     */
    private int focusIndex;
    AbsDrawable tailDrawable;
    AbsDrawable selectedDrawable;

    @Override
    public void onFinish(int nType, boolean bSuc, Object data) {
        setDrawableByType(nType, bSuc, (AbsDrawable) data);
    }

    public CandidatePager(Context context) {
        super(context);
        setAdapter(new CandidateGridAdapter3(this));
        setOnPageChangeListener(this);
        // Matches the flag tested in notifyInputDataChanged.
        setDataTypes(new int[]{1});
        padding = (int) context.getResources().getDimension(Dimens.DIP_13);
        // Candidate text uses 80% of the fitted candidate font size, so a fitted size of 20 gives
        // 16.
        fontSize = DisplayUtils.getFitCandidateFontSize(context) * 0.8f;
    }

    @Override
    public void notifyInputDataChanged(int type, Object data) {
        if (FlagUtils.hasFlag(type, 1)) {
            ConfigProvider dataProvider = ((InputEnvironment2) getAttachInterface()).getSettingsManager();
            DecodeResult result = dataProvider.getDecodeResult();
            getAdapter().setDecodeResult(result);
            getAdapter().setShowIndex(dataProvider.getAdapter().isShowFootnote());
            registerDrawables(dataProvider);
        }
    }

    private void registerDrawables(ConfigProvider dataProvider) {
        SkinManager skinManager = dataProvider.getSymbolData();
        // Each drawable is requested only while still null, so repeated data changes don't reload
        // it; 2002 later fills headDrawable and 2001 fills tailDrawable through onFinish and
        // setDrawableByType.
        if (headDrawable == null) {
            skinManager.loadDrawableAt(2002, this);
        }
        if (tailDrawable == null) {
            skinManager.loadDrawableAt(2001, this);
        }
    }

    @Override
    public int getRowCount() {
        return getFirstVisiblePosition();
    }

    @Override
    public int getColumnCount() {
        int last = getLastVisiblePosition();
        int first = getFirstVisiblePosition();
        // Counts visible items as last minus first, floored at 0; with first 3 and last 7 this
        // gives 4.
        int count = last - first;
        return count < 0 ? 0 : count;
    }

    public void setDrawableByType(int nType, boolean bSuc, AbsDrawable drawable) {
        // Unknown type codes are ignored, and the success flag is not checked before storing.
        switch (nType) {
            case 2001:
                tailDrawable = drawable;
                break;
            case 2002:
                headDrawable = drawable;
                break;
        }
    }

    @Override
    public void onPageSelected(int page) {
        int firstVisible = getFirstVisiblePosition();
        int lastVisible = getLastVisiblePosition();
        // Clamps the offset into 0..(last-first) for the new page; with visible positions 5 to 9,
        // a stored offset of 7, or the MAX_VALUE set by a left move, becomes 4, the last item.
        if (focusIndex < 0) {
            focusIndex = 0;
        } else if (focusIndex >= (lastVisible - firstVisible) + 1) {
            focusIndex = lastVisible - firstVisible;
        }
        // Child indexes count from getFirstPosition(), so the visible position is shifted by it
        // before the offset is added.
        setFocusedItem((KeyView) getChildAt((firstVisible - getFirstPosition()) + focusIndex));
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void setFocusChangeListener(OnItemFocusChangeListener listener) {
        focusListener = listener;
    }

    @Override
    public void layout() {
        focusIndex = 0;
        super.layout();
    }

    @Override
    public void resetList() {
        super.resetList();
        // The old raised view is lowered after the list is cleared, and no focus event is sent for
        // null.
        setFocusedItem(null);
        focusIndex = 0;
    }

    @Override
    public void onGridRemoved(Grid grid) {
        // Drops the reference when the focused grid leaves the pager, so it is not lowered or
        // reported later.
        if (focusedItem == grid) {
            setFocusedItem(null);
        }
    }

    @Override
    public boolean isFocusing() {
        // A visibility of 0 is the visible state, as with View.VISIBLE; a hidden or detached pager
        // never reports focus.
        if (focusedItem == null || getAttachInfo() == null || mVisibility != 0) {
            return false;
        }
        SuggestionView candidateManager = ((InputEnvironment2) getAttachInterface()).getCandidateManager();
        if (candidateManager == null) {
            return false;
        }
        KeyTouchData touchData = focusedItem.getActionAt(0);
        return touchData != null && candidateManager.isKeyHandled(touchData);
    }

    @Override
    public boolean canMoveTo(int index) {
        if (getAttachInfo() == null || mVisibility != 0) {
            return false;
        }
        SuggestionView candidateManager = ((InputEnvironment2) getAttachInterface()).getCandidateManager();
        if (candidateManager == null) {
            return false;
        }
        KeyView child = (KeyView) getChildAt((getFirstVisiblePosition() - getFirstPosition()) + index);
        if (child == null) {
            return false;
        }
        KeyTouchData touchData = child.getActionAt(0);
        return touchData != null && candidateManager.isKeyHandled(touchData);
    }

    @Override
    public int getFocusIndex() {
        // Returns the absolute position, for example first visible 10 with offset 2 gives 12, or
        // -1 when detached, hidden or empty.
        return (!isAttached() || mVisibility != 0 || getChildCount() <= 0) ? -1 : focusIndex
                + getFirstVisiblePosition();
    }

    @Override
    public boolean canFocusAt(int direction) {
        if (getAttachInfo() == null || mVisibility != 0) {
            return false;
        }
        // Returns true even when moveFocus could not move, so callers learn only that the pager
        // accepted the key.
        moveFocus(direction);
        return true;
    }

    private boolean moveFocus(int direction) {
        boolean moved = false;
        // Up and down page without changing the offset; left and right step within the page and
        // page only at its edges.
        switch (direction) {
            case 0: // left
                if (focusIndex > 0) {
                    focusIndex--;
                    moved = true;
                    setFocusedItem((KeyView) getChildAt((getFirstVisiblePosition() - getFirstPosition()) + focusIndex));
                } else if (backwardable()) {
                    // onPageSelected clamps MAX_VALUE to the last visible offset, so stepping left
                    // past the first item lands on the last item of the previous page.
                    focusIndex = Integer.MAX_VALUE;
                    moved = backward(true);
                }
                break;
            case 1: // up
                moved = backward();
                break;
            case 2: // right
                if (focusIndex < getLastVisiblePosition() - getFirstVisiblePosition()) {
                    focusIndex++;
                    moved = true;
                    setFocusedItem((KeyView) getChildAt((getFirstVisiblePosition() - getFirstPosition()) + focusIndex));
                } else if (forwardable()) {
                    // Stepping right past the last item lands on the first item of the next page.
                    focusIndex = 0;
                    moved = forward();
                }
                break;
            case 3: // down
                moved = forward();
                break;
        }
        return moved;
    }

    @Override
    public void setScrollListener(OnListGridScrollListener listener) {
        setOnListGridScrollListener(listener);
    }

    @Override
    public void scrollBy(int direction) {
        switch (direction) {
            case 0: // left
            case 1: // up
                backward();
                break;
            case 2: // right
            case 3: // down
                forward();
                break;
        }
    }

    @Override
    public boolean isLocked() {
        return mVisibility == 0 && getChildCount() > 0;
    }

    /**
     * Lowers the previous item before raising the new one, so at most one view is raised; a null
     * view only clears focus.
     */
    private void setFocusedItem(KeyView view) {
        if (focusedItem != null) {
            focusedItem.setRaised(false);
            focusedItem = null;
        }
        if (view != null) {
            focusedItem = view;
            focusedItem.setRaised(true);
            if (focusListener != null) {
                // The listener receives the absolute position, matching getFocusIndex while the
                // pager is attached and visible.
                focusListener.onItemFocus(this, focusedItem, getFirstVisiblePosition() + focusIndex);
            }
        }
    }

    @Override
    public void bindHolder(int holderId, InputMode mode) {
    }
}
