/*
 * Dims a key when a touch is lifted, then passes every event to the key's own onTouchEvent and
 * returns its result, for keys built by CombinationAdapter.
 */
package app;

import android.view.MotionEvent;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnGridTouchEventListener;

class GridTouchListener implements OnGridTouchEventListener {
    final CombinationAdapter adapter;

    GridTouchListener(CombinationAdapter combinationAdapter) {
    adapter = combinationAdapter;
}

    @Override
    public boolean onTouchEvent(Grid grid, MotionEvent e) {
        KeyView key = (KeyView) grid;
        if(e.getAction() == MotionEvent.ACTION_UP) {
            key.setDimmed(true);
        }
        return key.onTouchEvent(key, e);
    }
}
