/*
 * Receives an asynchronously loaded badge drawable and installs it as the cell's preview drawable.
 * It does this only if the cell still shows the item the load was started for. It scales the
 * result by the grid scale first.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class DrawableLoadCallback implements OnIdFinishListener<AbsDrawable> {
    
    final CellTag tag; 
    final KeyView cell;
    final MenuCellAdapter adapter;
    
    DrawableLoadCallback(MenuCellAdapter adapter, CellTag tag, KeyView cell) {
        this.adapter = adapter;
        this.tag = tag;
        this.cell = cell;
    }

    @Override
    public void onFinish(String id, boolean success, AbsDrawable drawable) {
        onDrawableLoaded(id, success, drawable);
    }
    
    public void onDrawableLoaded(String id, boolean success, AbsDrawable drawable) {
        // getGrid rewrites the tag's cellId on every rebind, so a late result for an earlier item
        // is dropped here.
        if(!id.equals(tag.cellId)) {
            return;
        }
        if(drawable != null) {
            drawable.scale(adapter.grid.scale);
            cell.setPreviewDrawable(drawable);
            // A detached cell is only given the drawable; its badge is placed later by the
            // positionBadge call in layoutChild.
            if(cell.isAttached()) {
                adapter.positionBadge(cell);
                cell.invalidate();
            }
        }
    }

}
