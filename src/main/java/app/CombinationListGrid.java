/*
 * Shows either the decoder's combination results or a symbol list in one extendable list grid,
 * with DualSourceAdapter switching between the two data sources. notifyInputDataChanged reads the
 * decode result and the cloud config from the settings manager when flag 4 or flag 16777216
 * arrives, chooses the source and refreshes the adapter. layoutChildren then scrolls to the
 * combination the decoder marks as selected. The sources are package fields so the adapter can
 * reach them through its owner.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.view.widget.ExtendListGrid;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

import java.util.List;

/**
 * 联想列表
 */
public class CombinationListGrid extends ExtendListGrid implements ScrollPositionHost {
    private DualSourceAdapter adapter = new DualSourceAdapter(this);
    private boolean showingCombination;
    /**
     * Read by DualSourceAdapter through its owner reference, so they must stay package-visible.
     */
    ListDataSource listSource;
    CombinationDataSource combinationSource;
    /**
     * Each entry is an exact two-character open and close pair, in full-width or ASCII form.
     */
    private static final String[] bracketPairs = new String[] { "（）", "“”", "‘’", "《》", "〈〉", "［］", "｛｝",
            "【】", "〖〗", "〔〕", "『』", "「」", "\"\"", "()", "<>", "{}", "[]", "||"};

    public CombinationListGrid(Context context) {
        super(context);
        listSource = new ListDataSource(this);
        combinationSource = new CombinationDataSource(this);
        setAdapter(adapter);
        // These are the same flags notifyInputDataChanged tests.
        setDataTypes(new int[] { 4, 16777216 });
    }

    /**
     * Logs the position of each KeyView child, and only when location logging is open.
     */
    @Override
    public void dispatchOutputLocation() {
        if (LocationLogUtils.isOpen()) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                if (getChildAt(i) instanceof KeyView) {
                    KeyView girdView = (KeyView) getChildAt(i);
                    LocationLogs.logCombinationKey(girdView);
                }
            }
        }
    }

    /**
     * setUseList notifies the grid only when the mode actually changes.
     */
    public void setSymbolList(List<String> dataList) {
        listSource.setList(dataList);
        // 设置显示列表符号数据
        adapter.setUseList(true);
        showingCombination = false;
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        // The adapter installed is DualSourceAdapter, so this holds only while it shows
        // combinationSource.
        if (showingCombination && combinationSource.decodeResult != null) {
            //联想符号默认选中
            int position = combinationSource.decodeResult.getCombinationSelectPos();
            // A negative position means no combination is preselected.
            if (position >= 0) {
                scrollToPosition(position);
            }
        }
    }

    @Override
    public void onBoundsChange(int left, int top, int right, int bottom) {
        super.onBoundsChange(left, top, right, bottom);
        // Caps scroll travel at the inner height and fling speed at the configured maximum.
        setMaximumDistance(getInnerHeight());
        setMaximumVelocity(GridConfiguration.get(mContext).getPerfectMaximumFlingVelocity());
    }


    /**
     * 根据变化的数据类型切换展示联想结果或符号列表
     */
    @Override
    public void notifyInputDataChanged(int dataTypes, Object data) {
        ConfigProvider inputEnvironment = ((InputEnvironment2) getAttachInterface()).getSettingsManager();
        ResultSource resultSource = inputEnvironment.getCloudConfig();
        DecodeResult decodeResult = inputEnvironment.getDecodeResult();
        if (FlagUtils.hasFlag(dataTypes, 4)) {
            // A missing or empty decode result falls back to the symbol list.
            if (decodeResult == null || decodeResult.getCombinationWordCount() == 0) {
                adapter.setUseList(true);
                showingCombination = false;
            } else {
                combinationSource.setDecodeResult(decodeResult);
                adapter.setUseList(false);
                showingCombination = true;
            }
            adapter.notifyDataSetChanged();
        }
        if (FlagUtils.hasFlag(dataTypes, 16777216)) {
            // The cloud config's result flag both selects the symbol map and is passed to the list
            // source.
            boolean isDebugMode = resultSource.hasResult();
            SymbolMapStore symbolMapStore = isDebugMode ? resultSource.getResult() : null;
            if (symbolMapStore != null && symbolMapStore.getSymbolMap() != null && !symbolMapStore
                    .getSymbolMap().isEmpty()) {
                // 设置显示列表符号数据
                listSource.setSymbols(symbolMapStore.getSymbolMap(), isDebugMode);
            } else {
                listSource.setSymbols(null, isDebugMode);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断该字符串是否是已有的括号对
     *
     * @param replacement 判断的字符串
     * @return -1：类型正确，并且是已有的括号对；0：其他
     */
    int getIndexPosition(String text) {
        return checkBracketPair(text);
    }

    private int checkBracketPair(String replacement) {
        if (!TextUtils.isEmpty(replacement)) {
            for (String bracketPair : bracketPairs) {
                if (replacement.equals(bracketPair)) {
                    return -1;
                }
            }
        }
        return 0;
    }
}
