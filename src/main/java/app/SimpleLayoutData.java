package app;

import android.graphics.RectF;

/**
 * A simple layout block: its SIZE (values may be percentages), its POS and its MARGIN.
 */
public class SimpleLayoutData {

    /**
     * The arrays and the rect are stored and returned as given, so callers share them with this
     * object.
     */
    private float[] size;
    private int[] pos;
    private RectF margin;

    public float[] getSize() {
        return size;
    }

    public void setSize(float[] size) {
        this.size = size;
    }

    public int[] getPos() {
        return pos;
    }

    public void setPos(int[] pos) {
        this.pos = pos;
    }

    public RectF getMargin() {
        return margin;
    }

    public void setMargin(RectF margin) {
        this.margin = margin;
    }
}
