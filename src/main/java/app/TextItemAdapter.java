/*
 * Turns a list of symbol items into KeyView grids for CandidateListPager. Each grid shows the item
 * text and carries one action that holds that text, with the item type as its group. Each grid
 * also shows a page-relative index number. Measuring uses the text's intrinsic width plus the
 * owner's child padding with no cap, and layout centres the text inside the padded cell.
 */
package app;

import android.graphics.Rect;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;

import java.util.List;

/**
 * 选词区项目网格适配器
 * 
 */
public class TextItemAdapter extends BaseAdapter {

    final CandidateListPager owner;
    /**
     * Null stands for an empty list, and getCount then returns 0.
     */
    private List<SymbolItem> items;

    protected TextItemAdapter(CandidateListPager owner) {
        this.owner = owner;
    }

    /**
     * 设置数据集
     * 
     * @param items
     */
    public void setItems(List<SymbolItem> items) {
        // Skips the notify only when both the old and new lists are null, so clearing an already
        // empty adapter does nothing; passing the same list again still notifies.
        if ((this.items != null || items != null)) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Grid getGrid(int position, Grid convertGrid, GridGroup parentGrid) {
        KeyView keyView;
        // A reused grid keeps its background, foreground and action object; the text size, text
        // and action fields are rewritten below.
        if (convertGrid != null) {
            keyView = (KeyView) convertGrid;
        }
        else {
            keyView = new KeyView(owner.mContext);

            // 设置背景
            keyView.setBackground(owner.mKeyBackground);

            // 设置前景和动作
            MultiColorTextDrawable mtd = new MultiColorTextDrawable();
            mtd.merge(owner.mKeyForeground, true);
            keyView.addForeground(new Pair<Rect, AbsDrawable>(new Rect(), mtd));
            keyView.setAction(0, new KeyTouchData());
        }

        // Relies on the first foreground being the text drawable added when the grid was created.
        TextDrawable td = (TextDrawable) keyView
                .getForegroundAt(0).second;
        td.setTextSize(owner.mKeyForeground.getScaleTextSize());

        String drawableText = items.get(position).getText();
        td.setText(drawableText);

        KeyTouchData data = keyView.getActionAt(0);
        data.setText(drawableText);
        data.setType(6);
        data.setGroup(items.get(position).getType());

        // 设置索引数字，从当前页的初始位置开始计数
        int firstPosition = owner.getFirstPosition();
        
        MultiColorTextDrawable bottomDrawable = (MultiColorTextDrawable) (keyView.getBottomDrawable());
        if (bottomDrawable == null) {
            bottomDrawable = new MultiColorTextDrawable();
            bottomDrawable.merge(owner.mKeyForeground, true);
            bottomDrawable.setTextSize(owner.gapSize);
            keyView.setBottomDrawable(bottomDrawable);
        }
        
        // Unlike the candidate adapter, the index is always shown: with first position 5, position
        // 7 shows "3".
        bottomDrawable.setText(Integer.toString(position-firstPosition+1));

        return keyView;
    }

    /* @OVERRIDE */
    @SuppressWarnings("unchecked")
    @Override
    public void measureChild(int position, Grid parentView, int widthMeasureSpec,
            int heightMeasureSpec) {
        KeyView keyView = (KeyView) parentView;
        Pair<Rect, AbsDrawable> pair = keyView.getForegroundAt(0);

        // 根据内容设置宽度
        keyView.setMeasuredDimens(owner.mChildPadding.left + pair.second.getIntrinsicWidth()
                + owner.mChildPadding.right, 0);
    }

    /* @OVERRIDE */
    @SuppressWarnings("unchecked")
    @Override
    public void layoutChild(int position, Grid parentView, int left, int top, int right, int bottom) {
        // 重新设置边界
        KeyView keyView = (KeyView) parentView;
        keyView.setBounds(left, top, right, bottom);

        // 给子项前景设置合适的位置
        Pair<Rect, AbsDrawable> pair = keyView.getForegroundAt(0);

        Grid.mTmpInvalRect.set(left + owner.mChildPadding.left, top + owner.mChildPadding.top,
                right - owner.mChildPadding.right, bottom - owner.mChildPadding.bottom);
        // The width is the smaller of the measured width and the full cell width: a measured 56 in
        // a 60 wide cell centres a 56 wide area in the padded rect.
        MeasureUtils.measurePosition(pair.first, Math.min(keyView.getMeasuredWidth(), right - left),
                bottom - top, ImageView.ScaleType.CENTER, Grid.mTmpInvalRect);

        // 注意要布局底层图标区域
        keyView.layoutBottomDrawable();
    }
}
