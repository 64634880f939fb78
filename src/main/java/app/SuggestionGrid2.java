/*
 * Horizontal grid of SuggestionAdapter2 cells. It sets its column span to the item count,
 * positions each cell's icon foreground, and records the horizontal scale that
 * DrawableLoadListener applies to loaded icons.
 */
package app;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.view.widget.HorizontalListGrid;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;

import java.util.List;

public class SuggestionGrid2 extends HorizontalListGrid<SuggestionAdapter2>
{
    private int topOffset;
    
    float scale;
    
    public void setItems(List<MenuContentItem> items)
    {
        getAdapter().setItems(items);
        // A null or empty list leaves the current column span unchanged.
        if (items != null && items.size() > 0)
        {
            setColumnSpan(items.size());
        }
    }
    
    void layoutItem(KeyView itemView)
    {
        // The icon is centred at its own size in a box one third of the cell wide. For a 90x90
        // cell at (0,0) with topOffset 0, the box spans x 30–60 and y 0–60.
        int deltaX = itemView.getWidth() / 3;
        int deltaY = itemView.getHeight() / 3;
        int left = itemView.getLeft() + deltaX;
        int top = itemView.getTop() + topOffset;
        int bottom = itemView.getTop() + 2 * deltaY;
        Pair foreground = itemView.getForegroundAt(0);
        mTmpInvalRect.set(left, top, left + deltaX, bottom);
        MeasureUtils.measurePosition(
                (Rect)foreground.first,
                (Drawable)foreground.second,
                ImageView.ScaleType.CENTER,
                mTmpInvalRect);
    }
    
    @Override
    public void scaleDrawable(float w, float h)
    {
        super.scaleDrawable(w, h);
        // Only the width factor is kept; the height factor is passed to the superclass and not
        // stored.
        scale = w;
    }
    
    protected SuggestionGrid2()
    {
        super(null);
    }
    
}
