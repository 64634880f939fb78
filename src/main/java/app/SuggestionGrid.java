/*
 * A four-column list grid of emoticon groups whose selection follows the input's current symbol
 * type. When input data flagged 8 changes, it loads the group list through DataLoadListener the
 * first time, and on later changes recomputes selectedPosition and re-dims the visible keys. items
 * and selectedPosition are shared with DataLoadListener and SuggestionAdapter. Layout scrolls to
 * the selection, and detaching clears both the list and items so the next change reloads them.
 * Before drawing, it decides whether to show the start and end edge effects from where keys in two
 * row states sit.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.ListGrid;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;

import java.util.ArrayList;

public class SuggestionGrid extends ListGrid<SuggestionAdapter> {
    /**
     * Full group list: null until loaded and again after detach; findPosition requires it to be
     * non-null.
     */
    ArrayList<EmoticonGroup> items;
    /**
     * Index into items of the selected group, dimmed by the adapter and scrolled to after each
     * layout.
     */
    int selectedPosition;

    public SuggestionGrid(Context context) {
        super(context);
        setAdapter(new SuggestionAdapter(this));
        setDataTypes(new int[]{8});
        setColumnSpan(4);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int childCount = getChildCount();
        int lastRowTop = 0;
        int firstRowTop = 0;

        KeyView firstRowKey = null;
        KeyView lastRowKey = null;

        // Keeps the last visible key in state 3 and the last in state 1; keys in any other state
        // are ignored.
        for (int i = 0; i < childCount; i++) {
            Grid child = getChildAt(i);
            if (child instanceof KeyView) {
                KeyView key = (KeyView) child;
                final int rowState = key.getState();
                if (rowState == 3) {
                    firstRowKey = key;

                } else if (rowState == 1) {
                    lastRowKey = key;

                }

            }
        }

        if (firstRowKey != null) {
            firstRowTop = firstRowKey.getTop();
        }
        if (lastRowKey != null) {
            lastRowTop = lastRowKey.getTop();
        }
        // A top of 0 counts as absent. With both keys present, the higher one drives the start
        // edge and the lower one the end edge; for example, tops 200 and 40 give start from 40 and
        // end from 200. With only one present, it drives both edges.
        if (firstRowTop > 0 && lastRowTop > 0) {
            if (firstRowTop < lastRowTop) {
                updateEdgeStart(firstRowKey);
                updateEdgeEnd(lastRowKey);
            } else {
                updateEdgeStart(lastRowKey);
                updateEdgeEnd(firstRowKey);
            }
        } else if (firstRowTop > 0) {
            updateEdgeStart(firstRowKey);
            updateEdgeEnd(firstRowKey);
        } else if (lastRowTop > 0) {
            updateEdgeStart(lastRowKey);
            updateEdgeEnd(lastRowKey);
        }

        super.dispatchDraw(canvas);
    }

    //该行 key 贴近列表顶端时不显示顶部边缘效果，否则显示
    private void updateEdgeStart(Grid grid) {
        if (grid != null) {
            // Key top in view coordinates after removing the vertical scroll.
            int top = grid.getTop() - mScrollY;
            int minTop = getTop() + getPaddingTop() + getEdgeStartLength();
            int maxTop = getTop() + getPaddingTop() - mColumnHeight;
            // The start edge shows when the key sits more than the edge length below the padded
            // top, or more than one column height above it.
            if (minTop < top || top < maxTop) {
                setShowEdgeStart(true);
            } else {
                setShowEdgeStart(false);
            }
        }
    }

    private void updateEdgeEnd(Grid grid) {
        if (grid != null) {
            int bottom = grid.getBottom() - mScrollY;
            int minBottom = getBottom() - getPaddingBottom() - getEdgeEndLength();
            int maxBottom = getBottom() - getPaddingBottom() + mColumnHeight;
            // The end edge shows when the key's bottom is more than the edge length above the
            // padded bottom, or more than one column height below it.
            if (minBottom > bottom || bottom > maxBottom) {
                setShowEdgeEnd(true);
            } else {
                setShowEdgeEnd(false);
            }
        }
    }

    @Override
    public void dispatchOutputLocation() {
        // Logs each visible KeyView, but only while location logging is enabled.
        if (LocationLogUtils.isOpen()) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                Grid child = getChildAt(i);
                if (child instanceof KeyView) {
                    KeyView key = (KeyView) child;
                    LocationLogs.logSymbolTitleKey(key);
                }
            }
        }
    }

    @Override
    public void onBoundsChange(int l, int t, int r, int b) {
        super.onBoundsChange(l, t, r, b);
        // Maximum distance is reset to the inner width, and maximum velocity is reread from
        // GridConfiguration, on every bounds change.
        setMaximumDistance(getInnerWidth());
        setMaximumVelocity(GridConfiguration.get(mContext).getPerfectMaximumFlingVelocity());
    }

    @Override
    public void notifyInputDataChanged(int which, Object attach) {
        // Reacts only when flag 8 is set in which, the same data type the constructor registers.
        if (FlagUtils.hasFlag(which, 8)) {
            // Assumes the attached interface is an InputEnvironment2; the symbol type from its
            // layout data decides which group is selected.
            InputEnvironment2 inputManager = (InputEnvironment2) getAttachInterface();
            SymbolManager symbolManager = inputManager.getSettingsManager().getLayoutData();
            if (symbolManager != null) {
                int loc = symbolManager.getSymbolType2();
                // The first change after construction or detach loads the groups asynchronously.
                // Later changes only move the selection, and re-dim the visible keys only when the
                // selection actually changes.
                if (items == null) {
                    symbolManager.getSymbolDatas2(new DataLoadListener(this, loc));
                } else {
                    int position = findPosition(loc);
                    if (selectedPosition != position) {
                        selectedPosition = position;
                        refreshSelection();
                    }
                }
            }
        }
    }

    private void refreshSelection() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            KeyView child = (KeyView) getChildAt(i);
            // Visible child i shows adapter position firstPosition + i; for example, first
            // position 8 makes child 2 position 10. Every child is assumed to be a KeyView.
            int position = getFirstPosition() + i;
            if (position == selectedPosition) {
                child.setDimmed(true);
            } else {
                child.setDimmed(false);
            }
        }
    }


    int findPosition(int loc) {
        // Returns the first index whose non-null group has type loc, or 0 when none matches, so an
        // unknown type selects the first group.
        int position = 0;
        int count = items.size();
        for (int i = 0; i < count; i++) {
            if (items.get(i) != null && items.get(i).getType() == loc) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing items makes notifyInputDataChanged load the groups again after the grid is
        // reattached.
        resetList();
        items = null;
    }

    @Override
    public void layout() {
        super.layout();
        // Keeps the selected group in view after each layout.
        scrollToPosition(selectedPosition);
    }


}
