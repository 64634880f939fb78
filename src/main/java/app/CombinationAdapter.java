/*
 * Feeds a horizontal grid with one KeyView per word in the current DecodeResult. Keys come from
 * the passed-in view when there is one, or are built with the owner's background and a copy of its
 * foreground style. setDecodeResult stores the result and notifies the grid; getCount and getGrid
 * both read from it, so getGrid relies on a non-null result whenever the count is above zero.
 * measureChild sizes each key from its text, layoutChild insets the text rect by the owner's
 * padding, and the key at the selection position is dimmed.
 */
package app;

import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

public class CombinationAdapter extends BaseAdapter {
    /**
     * Supplies the context, background, foreground style and padding that every key built here
     * shares.
     */
    final KeyGrid owner;
    DecodeResult decodeResult;

    protected CombinationAdapter(KeyGrid keyGrid) {
        owner = keyGrid;
    }

    @Override
    public void measureChild(int column, Grid child, int parentWidthMeasureSpec,
                                int parentHeightMeasureSpec) {
        KeyView key = (KeyView) child;
        // Width is the text drawable's intrinsic width plus left and right padding, e.g. 80 + 6 +
        // 6 = 92; height is measured as 0.
        key.setMeasuredDimens(((AbsDrawable) key.getFirstForeground().second).getIntrinsicWidth()
                + owner.mChildPadding.left + owner.mChildPadding.right, 0);
    }

    @Override
    public void layoutChild(int position, Grid view, int left, int top, int right, int bottom) {
        KeyView key = (KeyView) view;
        key.setBounds(left, top, right, bottom);
        Pair<Rect, AbsDrawable> foreground = key.getForegroundAt(0);
        // The text rect is inset on all four sides, e.g. bounds 0..92 with padding 6 give a text
        // rect of 6..86.
        foreground.first.set(left + owner.mChildPadding.left, top + owner.mChildPadding.top,
                right - owner.mChildPadding.right,
                bottom - owner.mChildPadding.bottom);
    }

    public void setDecodeResult(final DecodeResult decodeResult){
        this.decodeResult = decodeResult;
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null result yields zero keys, so getGrid is not asked for any index.
        return decodeResult == null ? 0 : decodeResult.getCombinationWordCount();
    }

    public Grid getGrid(final int index, final Grid view, final GridGroup parent) {
        KeyView key = null;
        if (null != view){
            // A reused view is taken to be a key built below, so foreground 0 and action 0 already
            // exist on it.
            key = (KeyView) view;
        }else{
            key = new KeyView(owner.mContext);
            key.setBackground(owner.mKeyBackground);
            MultiColorTextDrawable foreground = new MultiColorTextDrawable();
            foreground.merge(owner.mKeyForeground, true);
            key.addForeground(new Pair<Rect, AbsDrawable>(new Rect(), foreground));
            key.setAction(0, new KeyTouchData());
            key.setOnGridTouchEventListener(new GridTouchListener(this));
        }

        // The cast expects the MultiColorTextDrawable added when the key was built.
        final TextDrawable textDrawable = (TextDrawable)key.getForegroundAt(0).second;
        textDrawable.setTextSize(owner.mKeyForeground.getScaleTextSize());
        textDrawable.setText(decodeResult.getCombinationWord(index));
        final KeyTouchData info = key.getActionAt(0);
        info.setType(5);
        info.setText(decodeResult.getCombinationWord(index));
        info.setGroup(index);

        final int combinationSelectIndex = decodeResult.getCombinationSelectPos();
        // Only the key at the result's selection position stays dimmed; a reused key is cleared
        // otherwise.
        if(combinationSelectIndex == index){
            key.setDimmed(true);
        }else{
            key.setDimmed(false);
        }

        return key;
    }
}
