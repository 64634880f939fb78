package com.iflytek.inputmethod.newui.view.draw.impl;

import android.os.Handler;
import android.os.Message;

/**
 * 淡化计时：what 2 淡化一次并在 fadeDuration 后重复，第五次之后发 what 1 清空笔迹
 */
class FadeHandler extends Handler {
    final HcrTraceDrawing owner;

    FadeHandler(HcrTraceDrawing owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Cancels any pending fade, so a clear also stops the fade loop.
                owner.handler.removeMessages(2);
                // pointCount doubles as the fade step counter; zero lets the next stroke fade five
                // times.
                owner.pointCount = 0;
                owner.path.reset();
                owner.tracePoints.clear();
                // Only the quick fade asks for a redraw here.
                if (owner.fadeType == HcrTraceDrawing.FadeType.QUICK && owner.invalidateListener != null) {
                    owner.invalidateListener.onInvalidate(owner.drawRect);
                }
                break;
            case 2:
                owner.fadeStroke();
                owner.pointCount++;
                // Five fades fadeDuration apart, then an immediate clear.
                if (owner.pointCount < 5) {
                    owner.handler.sendEmptyMessageDelayed(2, owner.fadeDuration);
                } else {
                    owner.handler.sendEmptyMessage(1);
                }
                break;
        }
    }
}
