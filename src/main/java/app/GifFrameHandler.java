/*
 * Drives frame updates for the GIF shown in one cell. Each message redraws the cell, and for an
 * animating drawable it reschedules itself using the drawable's next frame delay. The cell is held
 * weakly. Ticking stops once the cell is gone or detached, slot 0 no longer holds a GIF, play is
 * over, or the cached state for the position marks the grid animation as ended.
 */
package app;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.iflytek.inputmethod.common.view.widget.drawable.GifBitmapDrawable;

import java.lang.ref.WeakReference;

class GifFrameHandler extends Handler {

    final MenuCellAdapter adapter;
    
    GifFrameHandler(MenuCellAdapter adapter, KeyView cell, int p) {
        this.adapter = adapter;
        this.cellRef = new WeakReference<>(cell);
        this.position = p;
    }
    
    /**
     * Weak, so a pending message does not keep a discarded cell alive; setCell replaces it when
     * the cell is reused.
     */
    WeakReference<KeyView> cellRef;
    int position;
    
    void setCell(KeyView cell, int p) {
        this.cellRef = new WeakReference<>(cell);
        this.position = p;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // Clearing the queue first keeps at most one tick pending per handler, even when
        // onDrawableLoaded has posted another.
        removeCallbacksAndMessages(null);
        if(this.cellRef != null) {
            KeyView c = cellRef.get();
            boolean done = false;
            if(adapter.grid.gifStateCache.containsKey(position)) {
                done = adapter.grid.gifStateCache.get(position).mGifGridAnimEnd;
            }
            if(c != null && c.isAttached() && !done) {
                Drawable fd = (Drawable) c.getForegroundAt(0).second;
                if(fd != null && fd instanceof GifBitmapDrawable) {
                    // Drawable type 2 only gets a redraw and no new message; type 1 advances the
                    // animation and schedules the next tick until play is over.
                    if(2 == ((GifBitmapDrawable)fd).getDrawableType()) {
                        c.invalidate();
                    }else if(1 == ((GifBitmapDrawable)fd).getDrawableType()) {
                        if(!((GifBitmapDrawable)fd).isPlayOver()) {
                            ((GifBitmapDrawable)fd).startAnim();
                            c.invalidate();
                            sendEmptyMessageDelayed(0, ((GifBitmapDrawable)fd).getNextFrameDelay());
                        }
                    }
                }
            }
        }
    }
}
