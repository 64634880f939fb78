package com.iflytek.inputmethod.newui.view.draw.impl;

import android.graphics.Path;

/**
 * 笔迹路径：reset 之后在 moveTo 之前的 quadTo 不加入任何曲线
 */
class TracePath extends Path {
    /**
     * An empty Path starts at (0, 0), so a quadTo before moveTo would curve from there.
     */
    private boolean started = false;

    final HcrTraceDrawing owner;

    TracePath(HcrTraceDrawing owner) {
        this.owner = owner;
    }

    @Override
    public void reset() {
        super.reset();
        // After a reset, curves count again only after a new moveTo.
        started = false;
    }

    @Override
    public void moveTo(float x, float y) {
        started = true;
        super.moveTo(x, y);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        if (started) {
            super.quadTo(x1, y1, x2, y2);
        }
    }
}
