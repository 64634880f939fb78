/*
 * Receives the main item drawable for a cell, themes and scales it, and stores it as the cell's
 * first foreground. For a GIF with at least one frame, it also reapplies cached animation state
 * and starts a per-cell frame handler. The CellTag's cellId guards against results for an item the
 * cell no longer shows. The handler map lives on the adapter, so a reused cell gets its existing
 * handler instead of a second one.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawableContainer;
import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class GifCellCallback implements OnIdFinishListener<AbsDrawable> {
    
    final CellTag tag; 
    final KeyView cell;
    final int position;
    final MenuCellAdapter adapter;
    
    
    GifCellCallback(MenuCellAdapter adapter, CellTag tag, KeyView cell, int p) {
        this.adapter = adapter;
        this.tag = tag;
        this.cell = cell;
        this.position = p;
    }
    
    @Override
    public void onFinish(String id, boolean success, AbsDrawable result) {
        onDrawableLoaded(id, success, result);
    }

    public void onDrawableLoaded(String id, boolean success, AbsDrawable drawable) {
        if(!id.equals(tag.cellId)) {
            return;
        }
        if(drawable != null) {
            if(Logging.isDebugLogging()) {
                Logging.i("MenuCellArea", "drawbale|id: "+ drawable + " " + id);
            }
            // A container is themed child by child; the container itself is not passed to
            // applyTheme.
            if(drawable instanceof AbsDrawableContainer) {
                AbsDrawableContainer container = (AbsDrawableContainer) drawable;
                int childCount = container.getChildCount();
                for(int i = 0; i < childCount; i++) {
                    AbsDrawable child = container.getChildAt(i);
                    adapter.applyTheme(child);
                }
            }else {
                adapter.applyTheme(drawable);
            }
            // Slot 0 holds the main icon; positionIcon and positionBadge read its drawable and
            // rect, so it is set before they run.
            cell.getForegroundAt(0).second = drawable;
            adapter.grid.invalidate();
            if(cell.isAttached()) {
                adapter.positionIcon(cell);
                adapter.positionBadge(cell);
            }
            if(drawable instanceof GifBitmapDrawable) {
                GifBitmapDrawable gifBitmapDrawable = (GifBitmapDrawable) drawable;
                if(gifBitmapDrawable.getFrameCount() >= 1) {
                    // State saved by onAnimProgressing under this position is reapplied to the new
                    // drawable, so a rebuilt cell continues from it instead of starting fresh.
                    if(adapter.grid.gifStateCache.containsKey(position)) {
                        gifBitmapDrawable.setAnimState(adapter.grid.gifStateCache.get(position));
                    }
                    gifBitmapDrawable.setAnimListener(adapter, position);
                    
                    GifFrameHandler handler;
                    
                    // Keeping one handler per KeyView and rebinding it with setCell keeps a reused
                    // cell from running two frame loops.
                    if(!adapter.frameHandlers.containsKey(cell)) {
                        handler = new GifFrameHandler(adapter, cell, position);
                        adapter.frameHandlers.put(cell, handler);
                    }else {
                        handler = adapter.frameHandlers.get(cell);
                    }
                    handler.setCell(cell, position);
                    // The first tick fires after 80 ms; GifFrameHandler then schedules later ticks
                    // from the drawable's own frame delay.
                    handler.sendEmptyMessageDelayed(0, 80);
                }
            }
        }
    }
    
}
