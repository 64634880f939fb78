/*
 * Arranges one keyboard layout and, as each child is added, files it into lookup tables that later
 * calls rely on. These tables cover: grids whose visibility depends on input modes, groups that
 * take input data, scroll controllers by id, edge keys by direction index, the focus controller, a
 * ScrollableChild, ScrollPositionHosts and keys with preview ids. updateModes uses the mode tables
 * to show or hide grids, set capitals and swap backgrounds. notifyInputDataChanged passes data to
 * matching groups, and onScrollEdgeChange anchors edge keys. The class also draws a background
 * while a switch animation runs and narrows its children on curved screens in updateLoc. Removing
 * children throws, because the tables cannot be undone.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnItemFocusChangeListener;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnListGridScrollListener;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInfoParser;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 键盘样式Grid
 */
public class LayoutGridGroup extends GridGroup implements OnListGridScrollListener {

    /** layout 透明度 **/
    private int layoutAlpha;
    /** 高亮背景图 **/
    protected AbsDrawable highlightBackground;
    /** 默认背景图 **/
    protected AbsDrawable defaultBackground;
    /** 切换动画期间画在本布局下的布局背景，动画结束时清空 **/
    private AbsDrawable switchAnimFakeBg;
    /**
     * 当前mode的标记状态
     */
    private boolean flagged = false;
    /**
     * 响应Mode变化的Grid，以其modes与extraModes的高位合并值为键
     */
    private List<Pair<Integer, Grid>> modeGrids = new ArrayList<Pair<Integer, Grid>>();
    /**
     * 由于反查数据而更新状态的GridGroup，以其dataTypes的合并值为键
     */
    private List<Pair<Integer, GridGroup>> modeGroups = new ArrayList<Pair<Integer, GridGroup>>(2);
    /**
     * The last ScrollableChild passed to onGridAdded. A later one replaces an earlier one.
     */
    private ScrollableChild auxGrid;
    /** 以id为键的滚动区域 **/
    private SparseArray<GridScrollController> keyGrids;
    /**
     * Every ScrollPositionHost added, in order. Null until the first one arrives.
     */
    private List<ScrollPositionHost> subGrids;
    /** 焦点Grid **/
    private GridFocusController mainGrid;
    /** {方向索引, <grid_id, 按键>} **/
    private SparseArray<Pair<Integer, KeyView>> edgeGrids;
    /** 以id为键的缓存 **/
    private SparseArray<Grid> gridCache;

    /** 以预览ID为键的按键 **/
    private Map<String, Pair<KeyView, Object>> previewGrids;


    public LayoutGridGroup(Context context) {
        super(context);
    }

    /**
     * Only collectModeGrids goes into the added grid's children. The other collectors look at the
     * grid itself.
     */
    @Override
    public void onGridAdded(Grid grid) {

        collectModeGrids(grid);

        // 滚动
        collectKeyGrid(grid);
        collectMainGrid(grid);
        collectAuxGrid(grid);
        collectSubGrid(grid);

        collectPreviewGrid(grid);
    }


    /**
     * Checks the cache first, then the view tree. A hit from the tree is cached only when
     * forceInit is true, and misses are never cached. After a grid is cached it is returned
     * without searching the tree again.
     */
    public Grid findCachedGrid(int id, boolean forceInit) {
        Grid grid = null;

        if (gridCache != null) {
            grid = gridCache.get(id);
            if (grid != null) {
                return grid;
            }
        }

        if ((grid = this.findViewById(id)) == null) {
            return null;
        }

        if (forceInit) {
            if (gridCache == null) {
                gridCache = new SparseArray<Grid>(5);
            }
            gridCache.put(id, grid);
        }

        return grid;
    }


    /**
     * Removing a grid would leave stale entries in the lookup tables filled by onGridAdded, so
     * removal throws.
     */
    @Override
    public void onGridRemoved(Grid grid) {
        throw new UnsupportedOperationException("if remove grid here, something can be wrong.");
    }


    @Override
    public void updateLoc(float fX, float fY) {
        super.updateLoc(fX, fY);

        // The do/while(false) acts as a block that can be left with break. The curved-screen inset
        // runs only in portrait, with no floating keyboard, on a curved screen, and with one-hand
        // mode off.
        do {
            if (PhoneInfoUtils.isLandscape(mContext)) {
                break;
            }

            if (FloatKeyboardState.isFloatAvailable()) {
                break;
            }

            if (!isCurved()) {
                break;
            }

            if (Settings.isOneHandModeOn()) {
                break;
            }

            // Example: width 1080 and offset 40 give a new width of 1000, scaleX of about 0.926
            // and dx of 40. Each child is narrowed horizontally with the vertical ratio kept, then
            // shifted right by dx, so the same margin is left on both sides.
            int offset = DisplayUtils.getCurvedOffset(mContext);
            int childCount = this.getChildCount();
            float fullWidth = this.getWidth();
            float newWidth = fullWidth - 2 * offset;
            float scaleX = newWidth / fullWidth;

            int dx = (int) ((fullWidth - newWidth) / 2);

            // split children
            Grid childGrid;
            for (int i = 0; i < childCount; i++) {
                childGrid = this.getChildAt(i);
                childGrid.updateLoc(scaleX, fY);
                childGrid.dispatchSetLocationBy(dx, 0);
            }

        } while (false);
    }

    public void setSwitchAnimFakeBg(AbsDrawable fakeBg) {
        switchAnimFakeBg = fakeBg;
        invalidate();
    }

    /**
     * While a switch animation runs, the layout background is drawn first over this layout's
     * bounds, so the sliding keyboard never shows an empty area behind it.
     */
    @Override
    public void drawBackground(Canvas canvas) {
        // The extra background is drawn only when this layout has a positive size, and it is drawn
        // before the normal background so it sits underneath.
        if (switchAnimFakeBg != null && mWidth > 0 && mHeight > 0) {
            switchAnimFakeBg.setBounds(mX, mY, mX + mWidth, mY + mHeight);
            switchAnimFakeBg.draw(canvas);
        }
        super.drawBackground(canvas);
    }

    public boolean isCurved() {
        return DisplayUtils.isCurvedScreen();
    }

    /** 收集焦点Grid **/
    private void collectMainGrid(Grid grid) {
        // Uses the grid itself and not its children. The last matching grid wins.
        if (grid instanceof GridFocusController) {
            mainGrid = (GridFocusController) grid;
        }
    }

    public ScrollableChild getAuxGrid() {
        return auxGrid;
    }

    private void collectAuxGrid(Grid grid) {
        if (grid instanceof ScrollableChild) {
            auxGrid = (ScrollableChild) grid;
        }
    }

    public List<ScrollPositionHost> getSubGrids() {
        return subGrids;
    }

    /** 收集带有预览ID的按键 **/
    private void collectPreviewGrid(Grid grid) {
        // Keys with an empty or null preview id are skipped. The map is created the first time it
        // is needed.
        String highlightID = grid.getPreviewID();
        if (grid instanceof KeyView && !TextUtils.isEmpty(highlightID)) {
            if (previewGrids == null) {
                previewGrids = new HashMap<String, Pair<KeyView, Object>>();
            }
            previewGrids.put(highlightID, new Pair<KeyView, Object>((KeyView) grid, null));
        }
    }

    private void collectSubGrid(Grid grid) {
        if (grid instanceof ScrollPositionHost) {
            if (subGrids == null) {
                subGrids = new ArrayList<ScrollPositionHost>(2);
            }
            subGrids.add((ScrollPositionHost) grid);
        }
    }

    /** 收集实现了按键滚动功能的区域 && 需要检测边界的按键 **/
    private void collectKeyGrid(Grid grid) {
        // A GridScrollController is registered by id and reports edge changes back here. Because
        // of the else-if, a grid that is both a controller and a KeyView is registered only as a
        // controller.
        if (grid instanceof GridScrollController) {
            GridScrollController gridController = (GridScrollController) grid;
            if (keyGrids == null) {
                keyGrids = new SparseArray<GridScrollController>();
            }
            keyGrids.put(grid.getID(), gridController);
            gridController.setScrollListener(this);

        } else if (grid instanceof KeyView) {

            int idx = 0;
            int code = 0;
            KeyView keyView = (KeyView) grid;

            // Each of the four key types sets a direction index and the action code that links the
            // key to a scroll area. Any other key type is ignored.
            switch (keyView.getType()) {
                case 5:
                    idx = 0;
                    code = -1012;
                    break;
                case 3:
                    idx = 1;
                    code = -1014;
                    break;
                case 6:
                    idx = 2;
                    code = -1013;
                    break;
                case 4:
                    idx = 3;
                    code = -1015;
                    break;
                default:
                    return;
            }

            SparseArray<KeyTouchData> actions = keyView.getActions();
            // The first action with the matching code supplies the group id of the scroll area.
            // Example: a key of type 3 whose -1014 action has group 12 is stored as edgeGrids[1] =
            // (12, key). A key with no such action is not stored.
            for (int i = 0; i < actions.size(); ++i) {
                KeyTouchData action = actions.valueAt(i);
                if (action.getCode() != code) {
                    continue;
                }
                int id = action.getGroup();
                Pair<Integer, KeyView> pair = new Pair<Integer, KeyView>(id, keyView);
                if (edgeGrids == null) {
                    edgeGrids = new SparseArray<Pair<Integer, KeyView>>();
                }
                edgeGrids.put(idx, pair);
                break;
            }
        }
    }

    @Override
    public void onScrollEdgeChange(GridGroup group, int index, boolean atEdge) {
        if (edgeGrids == null) {
            return;
        }

        Pair<Integer, KeyView> pair = edgeGrids.get(index);
        // Ignored when no key is stored for this index, or when the key belongs to a different
        // scroll area. The Integer key is unboxed for the comparison.
        if (pair == null || pair.first != group.getID()) {
            return;
        }

        KeyView keyView = pair.second;
        // At the edge the key is unanchored. Away from the edge it is anchored again.
        if (atEdge) {
            keyView.setAnchored(false);
        } else {
            keyView.setAnchored(true);
        }
    }

    /**
     * Returns false, and registers nothing, when no focus controller was collected.
     */
    public boolean attachFocusListener(OnItemFocusChangeListener listener) {
        if (mainGrid != null) {
            mainGrid.setFocusChangeListener(listener);
            return true;
        }
        return false;
    }


    /**
     * 按id查找可滚动区域并使其滚动
     */
    public void setKeyGridState(int id, int align) {
        // A missing table or an unknown id is ignored. Otherwise the controller scrolls by the
        // given align value.
        if (keyGrids == null) {
            return;
        }

        GridScrollController gridController = keyGrids.get(id);
        if (gridController == null) {
            return;
        }

        gridController.scrollBy(align);
    }


    /**
     * 加入响应Mode变化的GridView，递归收集子Grid
     *
     * @param grid
     */
    private void collectModeGrids(Grid grid) {
        // Each entry keeps its mode type in the bits above the lowest 8, which is why the shift is
        // by 8. Example: modes {0x0203, 0x0501} give flag 0x02 | 0x05 = 0x07. A grid with no mode
        // bits is not stored but is still searched below.
        int[] flags = grid.getModes();
        int[] exts = grid.getExtraModes();

        int flag = 0;
        if (flags != null) {
            for (int i = 0; i < flags.length; ++i) {
                flag |= (flags[i] >> 8);
            }
        }

        if (exts != null) {
            for (int i = 0; i < exts.length; ++i) {
                flag |= (exts[i] >> 8);
            }
        }

        if (flag != 0) {
            modeGrids.add(new Pair<Integer, Grid>(flag, grid));
        }

        if (!(grid instanceof GridGroup)) {
            return;
        }

        GridGroup gridGroup = (GridGroup) grid;
        // Data types are OR'd without shifting, unlike the mode entries above.
        flags = gridGroup.getDataTypes();

        flag = 0;
        if (flags != null) {
            for (int i = 0; i < flags.length; ++i) {
                flag |= flags[i];
            }
        }

        if (flag != 0) {
            modeGroups.add(new Pair<Integer, GridGroup>(flag, gridGroup));
        }

        int size = gridGroup.getChildCount();
        Grid child;
        // Recursion stores every nested grid with mode bits, at any depth, in the same flat lists.
        for (int i = 0; i < size; i++) {
            child = gridGroup.getChildAt(i);
            collectModeGrids(child);
        }
    }

    /**
     * 更改InputMode时，更新按键显隐、大小写及背景
     *
     * @param update 需要变化的类型 Mode
     * @param mode   最新modeData
     */
    public void updateModes(int update, InputMode mode) {
        // A null mode clears the flag. The capital and background steps below call methods on mode
        // without a null check.
        flagged = mode != null ? mode.isFlagged() : false;
        final int count = modeGrids.size();
        Pair<Integer, Grid> pair;
        for (int i = 0; i < count; i++) {
            pair = modeGrids.get(i);
            if ((pair.first & update) != 0) {
                // A grid is visible if all entries of either its modes or its extra modes match.
                // Otherwise it becomes INVISIBLE rather than GONE. Grids whose key does not
                // overlap update are left as they are.
                if (matchesModes(mode, pair.second.getModes()) || matchesModes(mode, pair.second.getExtraModes())) {
                    pair.second.setVisibility(View.VISIBLE);
                } else {
                    pair.second.setVisibility(View.INVISIBLE);
                }
            }
        }

        // capital
        if (shouldCapitalize(update, mode)) {
            boolean isUpper = (mode.getMode(128) != 0);
            applyCapital(isUpper);
        }
        // background
        if ((update & 0x20) != 0) {
            // The highlight background is used when mode type 32 is set or mode type 8 equals 4,
            // and only if a highlight drawable exists. The layout alpha is then applied again.
            // Otherwise the default background is set, even if it is null.
            if ((mode.getMode(32) != 0 || mode.getMode(8) == 4) && highlightBackground != null) {
                setBackground(highlightBackground);
                setBackgroundAlpha(layoutAlpha);
            } else {
                setBackground(defaultBackground);
            }
        }
    }

    /**
     * @param showMode     0: 大写, 1: 小写, 其他值使用upperOrLower
     * @param upperOrLower 大小写的展示
     */
    public void setCapitalState(int showMode, boolean upperOrLower) {
        boolean isUpper;
        // Example: showMode 0 always gives upper case and 1 gives lower case. Any other value,
        // such as -1, uses upperOrLower.
        if (showMode == 0) {
            isUpper = true;
        } else if (showMode == 1) {
            isUpper = false;
        } else {
            isUpper = upperOrLower;
        }
        applyCapital(isUpper);
    }

    /**
     * @param mode The current KeyboardMode
     * @return true if the capital state should be applied
     */
    private boolean shouldCapitalize(int update, InputMode mode) {
        boolean shouldCapitalize = false;
        // Language info is read from settings again on every call. The mode checks below decide
        // whether it matters.
        LanguageInfo lInfo = LanguageInfoParser.getLanguageInfofromJson(Settings.getString("key_current_languageinfo", ""));
        // Requires bit 0x80 in update and an unflagged mode. Then mode type 8 equal to 7 is
        // enough. Otherwise it needs mode type 8 equal to 0, language info present, and either
        // mode type 4 equal to 1 or a language id of 2.
        if ((update & 0x80) != 0 && !mode.isFlagged()) {
            if (mode.getMode(8) == 7) {
                shouldCapitalize = true;
            } else if ((mode.getMode(4) == 1 || lInfo == null || lInfo.getId() == 2)
                    && lInfo != null && mode.getMode(8) == 0) {
                shouldCapitalize = true;
            }
        }
        return shouldCapitalize;
    }

    /**
     * @param upperOrLower applied the capitalize state to the grid.
     */
    private void applyCapital(boolean upperOrLower) {
        Grid child;
        final int size = getChildCount();
        // Only direct children are changed. CandidateArea children keep their case.
        for (int i = 0; i < size; i++) {
            child = getChildAt(i);
            if (child == null)
                continue;
            if (child instanceof CandidateArea)
                continue;
            child.setCapital(upperOrLower);
        }
    }

    /**
     * 获取所需反查数据，并管理更新
     *
     * @param flag 需要更新的数据
     */
    @Override
    public void notifyInputDataChanged(final int flag, final Object provider) {
        // Each stored group whose data-type key shares a bit with flag gets the same flag and
        // provider. The superclass method is not called.
        int size = modeGroups.size();
        for (int i = 0; i < size; ++i) {
            Pair<Integer, GridGroup> pair = modeGroups.get(i);
            if ((pair.first & flag) == 0) {
                continue;
            }
            pair.second.notifyInputDataChanged(flag, provider);
        }
    }

    public boolean isMainFlagSet(int mode) {
        return mainGrid != null ? mainGrid.canFocusAt(mode) : false;
    }

    public boolean isMainOn() {
        return mainGrid != null ? mainGrid.isFocusing() : false;
    }

    public boolean isMainLocked() {
        return mainGrid != null ? mainGrid.isLocked() : false;
    }

    public boolean isMainEnabled(int mode) {
        return mainGrid != null ? mainGrid.canMoveTo(mode) : false;
    }

    /**
     * @return -1 if grid disappeared
     */
    public int getMainState() {
        return mainGrid != null ? mainGrid.getFocusIndex() : -1;
    }

    /**
     * to check if the input mode matches retrieved mode array.
     *
     * @param mode Retrieved input mode.
     * @param dataTypes     Condition array to checked.
     * @return true if matches.
     */
    public static boolean matchesModes(InputMode mode, int[] dataTypes) {
        // Each entry holds a mode type above the low 8 bits and a value mask in the low 8 bits.
        // The value v returned by getMode passes if bit v of the mask is set. Example: 0x0806
        // means type 8 with mask 0b110, which accepts values 1 and 2. Every entry must pass. A
        // null or empty array returns false.
        if ((dataTypes != null) && (dataTypes.length > 0)) {
            int type, value;
            for (int i = 0; i < dataTypes.length; ++i) {
                type = (dataTypes[i] >> 8);
                value = (dataTypes[i] & 0xFF);
                if ((value & (1 << mode.getMode(type))) == 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * @return layout highlight background.
     */
    public AbsDrawable getHighlightBackground() {
        return highlightBackground;
    }

    /**
     * @param highlightBackground layout highlight background to set.
     */
    public void setHighlightBackground(AbsDrawable highlightBackground) {
        this.highlightBackground = highlightBackground;
    }

    /**
     * @return the default background.
     */
    public AbsDrawable getDefaultBackground() {
        return defaultBackground;
    }

    /**
     * @param defaultBackground layout default background to set.
     */
    public void setDefaultBackground(AbsDrawable defaultBackground) {
        this.defaultBackground = defaultBackground;
    }

    /**
     * set layout alpha.
     *
     * @param alpha layout alpha.
     */
    public void setLayoutAlpha(int alpha) {
        // The alpha is stored even without a highlight background, so updateModes can apply it
        // when it switches to the highlight. A redraw is requested only when a highlight exists.
        layoutAlpha = alpha;
        if (highlightBackground != null) {
            highlightBackground.setAlpha(alpha);
            invalidate();
        }
    }

    /**
     * @return Current layout alpha.
     */
    public int getLayoutAlpha() {
        return layoutAlpha;
    }


    public boolean isFlagged() {
        return flagged;
    }


}
