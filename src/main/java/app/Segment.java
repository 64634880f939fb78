package app;

import com.iflytek.inputmethod.common.view.widget.drawable.TileNinePatchDrawable;

/**
 * 平铺九宫格图在一个方向上的一段：源图中 [offset, offset + length)；start、end 初为源图区间（含两端），绘制时改写为目标区间
 */
public class Segment {

    public boolean tile;
    public int start;
    public int end;
    public int offset;
    public int length;

    /**
     * chunk is not kept; offset starts equal to start.
     */
    public Segment(TileNinePatchDrawable.TileNinePatchChunk chunk, boolean tile, int start, int end) {
        this.tile = tile;
        this.start = start;
        this.end = end;
        this.offset = start;
        // Both ends are inclusive, so start 2 and end 5 give length 4.
        this.length = end - start + 1;
    }
}
