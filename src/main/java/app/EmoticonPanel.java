package app;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.input.view.display.expression.emoticon.view.EmoticonTabView;
import com.iflytek.inputmethod.input.view.display.expression.emoticon.view.TextScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜文字面板：上方是所选分组的颜文字网格，下方是分组标签栏。点击颜文字时把它和所在分组交给面板回调上屏。
 */
public class EmoticonPanel extends LinearLayout implements PageSelectListener, CellClickListener, LocationCollectView {

    /**
     * The custom group, shown only while custom emoticons are enabled.
     */
    private static final int GROUP_ID_CUSTOM = 10;

    private LayoutAreaInfo theme;
    private EmoticonTabView tabView;
    private TextScrollView scrollView;
    private EmoticonGridView gridView;
    private SharePanelCallback callback;
    private List<EmoticonGroup> emoticons;
    private int selectedGroup;
    private boolean customVisible = true;

    public EmoticonPanel(Context context, LayoutAreaInfo theme) {
        super(context);
        this.theme = theme;
        setOrientation(VERTICAL);
        // A null theme counts as dark; the grid uses the same rule.
        boolean darkTheme = theme == null || theme.isDarkTheme();
        scrollView = new TextScrollView(context);
        scrollView.setDarkTheme(darkTheme);
        // Zero height with weight 1 gives the scroll area all the height the wrap-content tab bar
        // leaves.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabView = new EmoticonTabView(context);
        tabView.setDarkTheme(darkTheme);
        tabView.setExpreccionCallback(theme);
        tabView.setOnTabChangeListener(this);
        addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The grid is built here, because it reads the full-screen state from the callback.
     */
    public void setOnEmoticonListener(SharePanelCallback callback) {
        this.callback = callback;
        // Each new callback replaces the grid, so the scroll view never holds more than one.
        if (gridView != null) {
            scrollView.removeView(gridView);
        }
        gridView = new EmoticonGridView(getContext(), callback);
        gridView.setDarkTheme(theme == null || theme.isDarkTheme());
        gridView.setLayoutAreaInfo(theme);
        scrollView.addView(gridView);
        // Shows nothing until groups have been set.
        showGroup(selectedGroup);
    }

    public void refresh() {
        showGroup(selectedGroup);
    }

    public void setFullscreen(boolean fullscreen) {
        if (gridView != null) {
            gridView.setItemHeight(getResources().getDimensionPixelOffset(
                    fullscreen ? Dimens.emoticon_fullScreen_height : Dimens.emoticon_cand_height));
            gridView.requestLayout();
        }
    }

    public void setShowTip(boolean showTip) {
        scrollView.setShowTip(showTip);
    }

    /**
     * Takes effect only at the next setEmoticons. Groups already shown are not filtered again.
     */
    public void setCustomVisiable(boolean visible) {
        customVisible = visible;
    }

    public List<EmoticonGroup> getEmoticons() {
        return emoticons;
    }

    /**
     * Shows the given groups as tabs; a null list keeps the groups shown.
     */
    public void setEmoticons(List<EmoticonGroup> groups) {
        if (groups == null) {
            return;
        }
        // The panel keeps its own list, so the caller's list is never changed. The custom group
        // (id 10) is dropped while customVisible is false.
        emoticons = new ArrayList<>();
        for (EmoticonGroup group : groups) {
            if (customVisible || group.getId() != GROUP_ID_CUSTOM) {
                emoticons.add(group);
            }
        }
        tabView.setEmoticons(emoticons);
        // Keeps the previous index; if the new list is shorter, showGroup falls back to group 0.
        selectGroup(selectedGroup);
    }

    public void selectGroup(int index) {
        selectedGroup = index;
        showGroup(index);
    }

    private void showGroup(int index) {
        // Needs both a grid (setOnEmoticonListener) and groups (setEmoticons). Until then
        // selectedGroup keeps the requested index unchanged.
        if (gridView == null || emoticons == null || emoticons.isEmpty()) {
            return;
        }
        // An out-of-range index, e.g. 5 with three groups, shows group 0 and stores 0.
        if (index < 0 || index >= emoticons.size()) {
            index = 0;
        }
        selectedGroup = index;
        EmoticonGroup group = emoticons.get(index);
        List<GridCell> cells = new ArrayList<>();
        List<SymbolItem> items = group.getItems();
        if (items != null) {
            for (SymbolItem item : items) {
                EmoticonImageItem cell = new EmoticonImageItem(getContext(), theme);
                cell.setText(item.getText());
                // The item rides on the tag so onCellClick can hand it back.
                cell.setTag(item);
                cell.setListener(this);
                cells.add(cell);
            }
        }
        gridView.setItems(cells, group.getType());
        scrollView.setEmoticonSize(cells.size());
        // Every group change starts at the top.
        scrollView.scrollTo(0, 0);
        tabView.setSelectedTab(index);
    }

    @Override
    public void onPageSelected2(int index) {
        selectGroup(index);
        if (callback != null) {
            // Reports selectedGroup rather than index, because showGroup may have clamped it.
            callback.setPage(selectedGroup);
        }
    }

    @Override
    public void onCellClick(GridCell cell, int code) {
        // The size check covers an index stored while no groups were shown.
        if (callback != null && emoticons != null && selectedGroup < emoticons.size()) {
            callback.updateState(emoticons.get(selectedGroup), (SymbolItem) cell.getTag());
        }
    }

    @Override
    public void collectLocations(View root) {
        tabView.applyLogTarget(root);
        if (gridView != null) {
            gridView.drawItemsTo(root);
        }
    }
}
