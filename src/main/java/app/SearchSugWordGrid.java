/*
 * A horizontally scrolling row of search suggestion words, backed by SearchSugWordAdapter. On
 * input data of type 33554432 it reads the suggestion list from the input data and passes it to
 * the adapter. Cloud results delivered through onFinish change the text color that the adapter
 * gives new keys.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.HorizontalListGrid;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;
import com.iflytek.inputmethod.service.data.module.style.ComposingForeStyle;

import java.util.ArrayList;

public class SearchSugWordGrid extends HorizontalListGrid<SearchSugWordAdapter> implements
        OnTypeFinishListener {

    /**
     * Read directly by the adapter when it creates a key.
     */
    int textColor;

    public SearchSugWordGrid(Context context) {
        super(context);
        setAdapter(new SearchSugWordAdapter(this));
        setDataTypes(new int[]{33554432});
    }

    @Override
    public void onBoundsChange(int left, int top, int right, int bottom) {
        super.onBoundsChange(left, top, right, bottom);
        // Scrolling is limited to one inner width per gesture, and the fling speed comes from the
        // shared grid configuration.
        setMaximumDistance(getInnerWidth());
        setMaximumVelocity(GridConfiguration.get(mContext).getPerfectMaximumFlingVelocity());
    }

    @Override
    public void notifyInputDataChanged(int type, Object data) {
        if (FlagUtils.hasFlag(type, 33554432)) {
            ConfigProvider host = ((InputEnvironment2) getAttachInterface()).getInputData();
            // Without input data nothing is loaded and the current words stay.
            if (host != null) {
                host.getSymbolData().loadSkinList(this);
                ArrayList<ISearchSmartSugWord> data1 = host.getSmartSugWords();
                getAdapter().setWords(data1);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The list is cleared on detach, so it is rebuilt from the next data change.
        resetList();
    }

    @Override
    public void onFinish(int index, boolean isResultTure, Object cloudResult) {
        onCloudResult(index, isResultTure, (ComposingGrid) cloudResult);
    }

    /**
     * A null result, or one with no composing style, leaves the color and the adapter unchanged.
     */
    public void onCloudResult(int orientation, boolean succ, ComposingGrid result) {
        ComposingForeStyle style = null;
        if (result != null) {
            style = result.getComposingStyle();
            if (style != null) {
                textColor = style.getNormalColor();
                if (getAdapter() != null) {
                    getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
