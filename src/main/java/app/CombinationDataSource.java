/*
 * Adapter that shows the words of a DecodeResult as single-line keys in a CombinationListGrid,
 * with padding grids supplied through the extend methods. setDecodeResult stores the result and
 * notifies; getGrid reads the word and the selection position for each index. Each key is dimmed
 * when it is the selected one, gets action 0 with the word and its index, and loses any second
 * action. Keys are laid out with horizontal padding only, while the text keeps the full height.
 */
package app;

import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextScaleDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.ExtendBaseAdapter;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

class CombinationDataSource extends ExtendBaseAdapter {
    /**
     * Supplies the context, background, foreground style and padding shared by every key and
     * extend grid.
     */
    final CombinationListGrid owner;
    DecodeResult decodeResult;

    CombinationDataSource(CombinationListGrid combinationListGrid) {
        owner = combinationListGrid;
    }

    public void setDecodeResult(DecodeResult decodeResult) {
        this.decodeResult = decodeResult;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return decodeResult == null ? 0 : decodeResult.getCombinationWordCount();
    }

    @Override
    public Grid getGrid(int index, Grid view, GridGroup parent) {
        KeyView key = null;
        if (view != null) {
            key = (KeyView) view;
        } else {
            key = new KeyView(owner.mContext);
            key.setBackground(owner.mKeyBackground);
            key.setType(13);
            TextScaleDrawable text = new TextScaleDrawable();
            // The text drawable is limited to one line with a minimum text size of 1.
            text.setTextLine(1);
            text.setTextMinSize(1);
            MultiColorTextDrawable foreground = new MultiColorTextDrawable(text);
            foreground.merge(owner.mKeyForeground, true);
            key.addForeground(new Pair<Rect, AbsDrawable>(new Rect(), foreground));
            key.setAction(0, new KeyTouchData());
        }
        String combinationWord = decodeResult.getCombinationWord(index);
        int combinationSelectIndex = decodeResult.getCombinationSelectPos();
        TextDrawable textDrawable = (TextDrawable) key.getForegroundAt(0).second;
        if (textDrawable != null) {
            // Spaces are kept here, unlike ListDataSource, which sets this flag to true.
            textDrawable.setIgnoreSpace(false);
            // Without an owner foreground style, the text is not set, so a reused key keeps its
            // earlier word.
            if (owner.mKeyForeground != null) {
                textDrawable.setTextSize(owner.mKeyForeground.getScaleTextSize());
                textDrawable.setText(combinationWord);
            }
        }
        if (combinationSelectIndex == index) {
            key.setDimmed(true);
        } else {
            key.setDimmed(false);
        }
        // The CombinationTouchListener is installed only when the key is its own listener, the
        // state ListDataSource.getGrid leaves; a key that already has another listener keeps it.
        if (key.getOnGridTouchEventListener() == key) {
            key.setOnGridTouchEventListener(new CombinationTouchListener(this));
        }

        KeyTouchData info = key.getActionAt(0);
        info.setType(5);
        info.setText(combinationWord);
        info.setGroup(index);

        // Drops any second action, such as the symbol action ListDataSource attaches, so only
        // action 0 remains.
        key.removeAction(1);
        return key;
    }

    @Override
    public void layoutChild(int column, Grid view, int left, int top, int right, int bottom) {
        KeyView key = (KeyView) view;
        key.setBounds(left, top, right, bottom);
        Pair<Rect, AbsDrawable> foreground = key.getForegroundAt(0);
        // Only left and right padding are applied, so the text spans the key's full height, unlike
        // in CombinationAdapter.
        foreground.first.set(left + owner.mChildPadding.left, top, right - owner.mChildPadding.right, bottom);
    }

    @Override
    public Grid getExtend(Grid view) {
        Grid result = view;
        // Padding grids are built once with the key background and no touch listener, so touches
        // on them are not routed to a listener.
        if (result == null) {  //padding区域
            result = new Grid(owner.mContext);
            result.setBackground(owner.mKeyBackground);
            result.setOnGridTouchEventListener(null);
        }
        return result;
    }

    @Override
    public void layoutExtend(Grid view, int left, int top, int right, int bottom) {
        view.setBounds(left, top, right, bottom);
    }

    @Override
    public void measureExtend(Grid view, int widthMeasureSpec, int heightMeasureSpec) {
        // The padding grid is measured 0 by 0; its area is set only through layoutExtend.
        view.setMeasuredDimens(0, 0);
    }
}
