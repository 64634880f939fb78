/*
 * Sets a BitmapDrawable sent with what 0 as the panel background, on the handler's looper. If the
 * panel has been released, the handler instead recycles the panel's blurBitmap and drops the
 * message.
 */
package app;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class PanelHandler extends Handler {
    final ExpressionPanel panel;

    PanelHandler(ExpressionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!panel.isActive) {
            if (panel.blurBitmap != null) {
                panel.blurBitmap.recycle();
                panel.blurBitmap = null;
            }
            return;
        }
        super.handleMessage(msg);
        // Messages with any other what, or with an obj that is not a BitmapDrawable, change
        // nothing.
        if (0 == msg.what && msg.obj instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) msg.obj;
            panel.setBackgroundDrawable(bitmapDrawable);
        }
    }
}
