/*
 * Horizontal list grid backed by a CombinationAdapter. When input data flagged with type 4
 * changes, it fetches the DecodeResult from the attached environment's settings manager and hands
 * it to the adapter. After each layout it scrolls to the selection position; on detach it resets
 * the list, and on bounds change it caps scroll distance to the inner width and sets the fling
 * velocity from the grid configuration.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.HorizontalListGrid;
import com.iflytek.inputmethod.common.view.widget.constants.GridConfiguration;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

public class KeyGrid extends HorizontalListGrid<CombinationAdapter> {

    public KeyGrid(Context context){
        super(context);
        setAdapter(new CombinationAdapter(this));
        // listens to the combination words data type
        setDataTypes(new int[]{4,});
    }

    @Override
    public void dispatchOutputLocation() {
        // Location logging runs only when enabled, and only KeyView children are logged.
        if (LocationLogUtils.isOpen()) {
            final int n = getChildCount();
            for (int t = 0; t < n; t++) {
                if (getChildAt(t) instanceof KeyView) {
                    LocationLogs.logCombinationKey((KeyView) getChildAt(t));
                }
            }
        }
    }

    @Override
    public void notifyInputDataChanged(final int type, final Object data) {
        if (FlagUtils.hasFlag(type, 4)) {
            // The cast expects the attach interface to be an InputEnvironment2.
            final DecodeResult decoderResult = ((InputEnvironment2) getAttachInterface())
                    .getSettingsManager().getDecodeResult();
            getAdapter().setDecodeResult(decoderResult);
        }
    }

    @Override
    public void layoutChildren() {
        super.layoutChildren();
        if(getAdapter().decodeResult != null) {
            int index = getAdapter().decodeResult.getCombinationSelectPos();
            // A negative selection position means nothing is selected, so no scroll happens.
            if(index >= 0) {
                    scrollToPosition(index);
            }
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetList();
    }

    @Override
    public void onBoundsChange(final int l, final int t, final int r, final int b) {
        super.onBoundsChange(l, t, r, b);
        setMaximumDistance(getInnerWidth());
        setMaximumVelocity(GridConfiguration.get(mContext).getPerfectMaximumFlingVelocity());
    }
}
