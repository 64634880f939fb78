/*
 * Shows the items of the current symbol group as a paged linear list and keeps a keyboard-style
 * focus within the visible page. A change to input data type 16 asks the layout data to load
 * symbol groups with this pager as the callback. onFinish then picks the group whose type equals
 * the current symbol type and gives its items to the TextItemAdapter. Focus is held as
 * selectedIndex, an offset from the first visible position, and the focused KeyView is raised.
 * Direction codes 0 and 2 step within a page, 1 and 3 turn pages, and each page change re-clamps
 * the offset.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.LinearPager;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnItemFocusChangeListener;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnListGridScrollListener;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnPageChangeListener;

import java.util.ArrayList;

/**
 * 选词区列表
 * 
 */
public class CandidateListPager extends LinearPager<TextItemAdapter>
        implements GridFocusController, GridScrollController, OnFinishListener, OnPageChangeListener {

    private OnItemFocusChangeListener focusListener;
    /**
     * The grid currently raised; it is cleared when that grid is removed or the list is reset.
     */
    private KeyView focusedGrid;
    /**
     * Offset from the first visible position. It is reset to 0 by layout and resetList, and set to
     * Integer.MAX_VALUE before a backward page turn so that onPageSelected clamps it to the last
     * visible item.
     */
    private int selectedIndex;
    /**
     * Text size the TextItemAdapter gives its index-number drawables.
     */
    int gapSize;

    /**
     * 构造函数
     * 
     * @param ctx
     */
    public CandidateListPager(Context ctx) {
        super(ctx);
        setAdapter(new TextItemAdapter(this));
        setOnPageChangeListener(this);
        setDataTypes(new int[] {
            16
        });
        gapSize = (int) (ctx.getResources().getDimension(Dimens.DIP_13));
    }

    @Override
    public void notifyInputDataChanged(int type, Object oldData) {
        if (FlagUtils.hasFlag(type, 16)) {
            ((InputEnvironment2) getAttachInterface()).getSettingsManager()
                    .getLayoutData().getSymbolDatas2(this);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int first=getFirstVisiblePosition();
        int last=getLastVisiblePosition();
        // For example, with visible positions 20 to 25 the limit is 5, so MAX_VALUE becomes 5. The
        // child index is then made relative to getFirstPosition.
        if(selectedIndex<0){
            selectedIndex=0;
        }else if(selectedIndex>last-first){
            selectedIndex=last-first;
        }
        setFocusedGrid((KeyView) getChildAt(first-getFirstPosition()+selectedIndex));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /* @OVERRIDE */
    @Override
    public void setFocusChangeListener(OnItemFocusChangeListener listener) {
        focusListener = listener;
    }

    /* @OVERRIDE */
    @Override
    public void layout() {
        // Selection goes back to the first visible item before the parent lays out again.
        selectedIndex = 0;
        super.layout();
    }

    /* @OVERRIDE */
    @Override
    public void onGridRemoved(Grid grid) {
        if (focusedGrid == grid) {
            setFocusedGrid(null);
        }
    }

    /* @OVERRIDE */
    @Override
    public void resetList() {
        super.resetList();

        setFocusedGrid(null);
        selectedIndex = 0;
    }

    /* @OVERRIDE */
    @Override
    public void setScrollListener(OnListGridScrollListener listener) {
        setOnListGridScrollListener(listener);
    }

    /* @OVERRIDE */
    @Override
    public void scrollBy(int direction) {
        // 0 and 1 page backward and 2 and 3 page forward; any other value is ignored.
        switch (direction) {
            case 0:
            case 1:
                backward();
                break;
            case 2:
            case 3:
                forward();
                break;
        }
    }

    @Override
    public boolean canFocusAt(int position) {
        if (getAttachInfo() == null) {
            return false;
        }
        if (mVisibility != 0) {
            return false;
        }
        moveSelection(position);
        return true;
    }

    private boolean moveSelection(int direction) {
        boolean result = false;
        switch (direction) {
            case 1:
                result = backward();
                break;
            case 3:
                result = forward();
                break;
            case 0:
                if (selectedIndex > 0) {
                    result = true;
                    selectedIndex--;

                    // For example, with selectedIndex lowered from 2 to 1, first visible 20 and
                    // first position 18, the child index is 1 + 20 - 18 = 3.
                    int position = selectedIndex + getFirstVisiblePosition() - getFirstPosition();
                    setFocusedGrid((KeyView) getChildAt(position));
                }
                else if (backwardable()) {
                    result = true;
                    // At the first item a backward page turn sets the offset past any page, so
                    // onPageSelected lands focus on the last visible item. The return value is
                    // whatever backward(true) reports.
                    selectedIndex = Integer.MAX_VALUE;
                    result = backward(true);
                }
                break;
            case 2:
                if (selectedIndex < (getLastVisiblePosition() - getFirstVisiblePosition())) {
                    result = true;
                    selectedIndex++;

                    int position = selectedIndex + getFirstVisiblePosition() - getFirstPosition();
                    setFocusedGrid((KeyView) getChildAt(position));
                }
                else if (forwardable()) {
                    result = true;
                    // A forward page turn starts focus at the first item of the new page.
                    selectedIndex = 0;
                    result = forward();
                }
                break;
        }
        return result;
    }

    @Override
    public boolean isLocked() {
        return (mVisibility == 0 && getChildCount() > 0);
    }

    @Override
    public boolean isFocusing() {
        // 没有焦点项
        if (focusedGrid == null) {
            return false;
        }

        if (getAttachInfo() == null) {
            return false;
        }

        // 是否可见
        if (mVisibility != 0) {
            return false;
        }

        // 确认候选区管理器存在
        SuggestionView candidateManager =
        ((InputEnvironment2) getAttachInterface()).getCandidateManager();
        if (candidateManager == null) {
            return false;
        }

        // 判断焦点项的动作能否被处理
        KeyTouchData action = focusedGrid.getActionAt(0);
        // Focus counts only if the candidate manager handles the focused grid's first action.
        return (action != null) && candidateManager.isKeyHandled(action);
    }

    /* @OVERRIDE */
    @Override
    public boolean canMoveTo(int row) {
        if (getAttachInfo() == null) {
            return false;
        }

        // 是否可见
        if (mVisibility != 0) {
            return false;
        }

        // 确认候选区管理器存在
        SuggestionView candidateManager =
        ((InputEnvironment2) getAttachInterface()).getCandidateManager();
        if (candidateManager == null) {
            return false;
        }

        // 获取对应的项
        int index = getFirstVisiblePosition() - getFirstPosition() + row;
        KeyView keyView = (KeyView) getChildAt(index);
        // 不存在则返回
        if (keyView == null) {
            return false;
        }

        // 判断该项的动作能否被处理
        KeyTouchData action = keyView.getActionAt(0);
        return (action != null) && candidateManager.isKeyHandled(action);
    }

    @Override
    public int getFocusIndex() {
        // 未附加时没有焦点
        if (!this.isAttached()) {
            return -1;
        }

        // 是否可见
        if (mVisibility != 0) {
            return -1;
        }

        int count = getChildCount();
        if (count <= 0) {
            return -1;
        }

        // Returns an absolute position: first visible 20 with offset 3 gives 23. It returns -1
        // when the pager is detached, hidden or has no children.
        return selectedIndex + getFirstVisiblePosition();
    }

    public void refreshList(boolean result, ArrayList<EmoticonGroup> nextPages, Object args) {

        if (!this.isAttached()) {
            return;
        }
        // Null or empty input clears the adapter; the result flag and args are never read.
        if (nextPages == null || nextPages.size() <= 0) {
            ((TextItemAdapter) getAdapter()).setItems(null);
            return;
        }

        int language = ((InputEnvironment2) getAttachInterface())
                .getSettingsManager().getLayoutData().getSymbolType2();
        // Only the group whose type is the current symbol type (the selected group tab) is shown;
        // with no match the list is cleared.
        for (int index = 0; index < nextPages.size(); index++) {
            EmoticonGroup nextPage = nextPages.get(index);
            if (nextPage.getType() == language) {
                ((TextItemAdapter) getAdapter()).setItems(nextPage.getItems());
                return;
            }
        }

        ((TextItemAdapter) getAdapter()).setItems(null);
    }

    @Override
    public void onFinish(boolean isSuccess, Object params, Object result) {
        // params must be an ArrayList of EmoticonGroup; any other element type fails with
        // ClassCastException when refreshList reads it.
        refreshList(isSuccess, (ArrayList<EmoticonGroup>) params, result);
    }

    // 切换焦点项
    private void setFocusedGrid(KeyView grid) {
        // 清除旧焦点
        if (focusedGrid != null) {
            // The old grid is lowered before the new one is raised. A null grid only clears focus,
            // and the listener hears only about non-null grids, with their absolute position.
            focusedGrid.setRaised(false);
            focusedGrid = null;
        }

        // 设置新焦点
        if (grid != null) {
            focusedGrid = grid;
            focusedGrid.setRaised(true);

            // 通知焦点变化
            if (focusListener != null) {
                focusListener.onItemFocus(this, focusedGrid, selectedIndex + getFirstVisiblePosition());
            }
        }
    }

}
