/*
 * Supplies the cells of the horizontal suggestion grid from a list of MenuContentItem. getGrid
 * reuses or creates a KeyView with two foreground slots: slot 0 for an icon loaded asynchronously,
 * slot 1 for a text drawable. It then tags the view with the item's id, sets its touch action's
 * code, and starts the icon load, whose DrawableLoadListener later fills slot 0. layoutChild
 * places slot 0 through the grid's layoutItem and slot 1 across the bottom third of the cell.
 */
package app;

import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterDirect;

import java.util.List;

public class SuggestionAdapter2 extends BaseAdapter
{
    
    SuggestionGrid2 grid;
    
    private List<MenuContentItem> items;
    
    public void setItems(List<MenuContentItem> list)
    {
        // A null list makes getCount return 0.
        this.items = list;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }
    
    @Override
    public Grid getGrid(int index, Grid preParent, GridGroup parent)
    {
        KeyView gridView;
        ViewTag holder;
        // Recycled cells keep their ViewTag and listener; new cells get both once, wired to each
        // other.
        if (preParent != null)
        {
            gridView = (KeyView)preParent;
            holder = (ViewTag)gridView.getTag();
        }
        else
        {
            gridView = new KeyView(grid.mContext);
            gridView.setBackground(grid.mKeyBackground);
            gridView.addForeground(new Pair<Rect, AbsDrawable>(new Rect())); // showing
            gridView.addForeground(new Pair<Rect, AbsDrawable>(new Rect())); // suggestion
            
            KeyTouchData touchData = new KeyTouchData();
            touchData.setType(3);
            gridView.setAction(0, touchData);
            
            holder = new ViewTag();
            holder.drawableCallback = new DrawableLoadListener(this, holder, gridView);
            gridView.setTag(holder);
        }
        
        MenuContentItem model = items.get(index);
        // The key is updated before the load starts, so the listener rejects results still pending
        // for this cell's previous item.
        holder.key = String.valueOf(model.getId());
        
        ImageGetterDirect dataForDraw = model.getTextDrawableGetter();
        if (dataForDraw != null)
        {
            gridView.getForegroundAt(1).second = dataForDraw.getDrawable(holder.key, grid.mKeyForeground);
        }
        
        KeyTouchData data = gridView.getActionAt(0);
        data.setTag(gridView.getID());
        data.setCode(model.getKeyCode());
        
        model.getContentListener().loadDrawable(holder.key, false, holder.drawableCallback);
        
        return gridView;
    }
    
    @Override
    public void layoutChild(int index, Grid preParent, int l, int t, int r, int b)
    {
        KeyView gridView = (KeyView)preParent;
        gridView.setBounds(l, t, r, b);
        grid.layoutItem(gridView);
        
        // Fore 1
        int childH = gridView.getHeight() / 3;
        int top = gridView.getTop() + 2 * childH;
        
        Pair<Rect, AbsDrawable> foreground = gridView.getForegroundAt(1);
        foreground.first.set(gridView.getLeft(), top, gridView.getRight(), gridView.getBottom());
    }
}
