/*
 * Receives the result of an asynchronous drawable load for one suggestion cell. It scales the
 * drawable and installs it as the cell's first foreground, then re-lays out and redraws the cell
 * if it is attached.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class DrawableLoadListener implements OnIdFinishListener
{
    final SuggestionAdapter2 adapter;
    
    final ViewTag tag;
    
    final KeyView gridView;
    
    DrawableLoadListener(SuggestionAdapter2 adapter, ViewTag tag, KeyView gridView)
    {
        this.adapter = adapter;
        this.tag = tag;
        this.gridView = gridView;
    }
    
    @Override
    public void onFinish(String id, boolean resultCode, Object data)
    {
        onLoaded(id, resultCode, (AbsDrawable)data);
    }
    
    public void onLoaded(String id, boolean resultCode, AbsDrawable data)
    {
        // The id check drops results that arrive after the cell was reused for another item,
        // because SuggestionAdapter2 rewrites tag.key on every getGrid call. A null drawable is
        // ignored and the previous foreground stays.
        if (data != null && id.equals(tag.key))
        {
            // Uses the horizontal factor that SuggestionGrid2.scaleDrawable recorded, so late
            // icons match the grid's current scaling.
            data.scale(adapter.grid.scale);
            gridView.getForegroundAt(0).second = data;
            if (gridView.isAttached())
            {
                adapter.grid.layoutItem(gridView);
                gridView.invalidate();
            }
        }
    }
}
