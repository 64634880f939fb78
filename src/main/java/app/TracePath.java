/*
 * Path that ignores quadTo until moveTo has been called since creation or the last reset, so every
 * curve segment follows an explicit start point.
 */
package app;

import android.graphics.Path;

public class TracePath extends Path {
    private boolean started = false;

    final HandwriteEngine owner;

    public TracePath(HandwriteEngine owner) {
        this.owner = owner;
    }

    @Override
    public void reset() {
        super.reset();
        this.started = false;
    }

    @Override
    public void lineTo(final float x, final float y) {
        super.lineTo(x, y);
    }

    @Override
    public void moveTo(final float x, final float y) {
        this.started = true;
        super.moveTo(x, y);
    }

    @Override
    public void quadTo(final float x1, final float y1, final float x2,
                       final float y2) {
        if (this.started) {
            super.quadTo(x1, y1, x2, y2);
        }
    }
}
