/*
 * Draws gesture strokes by handing onDraw to a GestureDrawer. The drawer gets an invalidate
 * listener tied to this view and is released when the view leaves its window, so it must not be
 * used to draw after that.
 */
package com.iflytek.inputmethod.newui.view.display;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.iflytek.inputmethod.newui.view.draw.impl.GestureDrawer;
import com.iflytek.inputmethod.newui.view.draw.interfaces.OnInvalidateListener;

public class GestureView extends View {
    GestureDrawer drawer;
    public OnInvalidateListener invalidateListener = new GestureInvalidateListener(this);
    private Handler handler = new GestureHandler(this);
    
    public GestureView(Context context) {
        super(context);
        
        drawer = new GestureDrawer(context, invalidateListener);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        drawer.draw(canvas);
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        drawer.release();
    }
}
