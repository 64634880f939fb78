/*
 * Draws a nine-patch-style image by cutting the source bitmap once into a grid of BitmapDrawable
 * pieces, one for each pair of x and y segments, and laying those pieces out at draw time.
 * TileNinePatchChunk turns pairs of stretch ranges into ordered fixed and stretch Segments for
 * each axis. onBoundsChange computes each segment's on-screen length and writes start and end into
 * those Segment objects, and draw reads them back, so bounds must be set before drawing. Depending
 * on the scale mode, stretch pieces are stretched through setBounds, repeated by a bitmap shader,
 * or repeated by hand along one axis with a cropped remainder.
 */
package com.iflytek.inputmethod.common.view.widget.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseIntArray;

import app.Segment;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;

import java.util.ArrayList;

/**
 * 该Drawable主要用于解决平铺情况下,每次都创建一个Bitmap的开销过大的问题,
 * 图片在创建时按分段切成多块, 绘制时可拉伸的块按缩放模式平铺或拉伸绘制.
 *
 */
public class TileNinePatchDrawable extends AbsDrawable {
    /** 缩放模式1: 纵向可拉伸的块平铺绘制 */
    private static final int NO_SCALE = 1;

    /**
     * Holds both the source layout and, after onBoundsChange, the current on-screen position of
     * every segment.
     */
    private TileNinePatchChunk mChunk;

    /**
     * Pieces in row-major order: the index is x + y * mXDivsNum, so in a 3 by 3 grid the centre
     * piece is 4.
     */
    private BitmapDrawable[] mDrawables;

    /**
     * 0 tiles edge pieces by hand and repeats the centre with a shader; NO_SCALE (1) tiles every
     * vertically stretching piece downward; 2 tiles every horizontally stretching piece across;
     * any other value stretches every piece.
     */
    private int mScaleMode;
	
	/**
     * 根据分段数据将图片切成多块.
     *
     * @param bitmap 原始图片
     * @param chunk 描述图片中拉伸和不拉伸区块的数据
     * @param scaleMode 缩放模式, 为0时横纵均可拉伸的块设为重复平铺
     */
	public TileNinePatchDrawable(Context context, Bitmap bitmap, TileNinePatchChunk chunk, 
								int scaleMode) 
    {
        // Both inputs are read at once to cut the pieces, so neither may be null.
        if (bitmap == null || chunk == null) {
            throw new NullPointerException("the bitmap and the chunk can not be null");
        }

        mChunk = chunk;
        mScaleMode = scaleMode;

        final int xDivsNum = chunk.mXDivsNum;
        final int yDivsNum = chunk.mYDivsNum;
        mDrawables = new BitmapDrawable[xDivsNum * yDivsNum];

        ArrayList<Segment> xSegments = chunk.mXSegments;
        ArrayList<Segment> ySegments = chunk.mYSegments;
        for (int ySegmentIndex = 0; ySegmentIndex < yDivsNum; ySegmentIndex++) {
            Segment ySegment = ySegments.get(ySegmentIndex);
            for (int xSegmentIndex = 0; xSegmentIndex < xDivsNum; xSegmentIndex++) {
                Segment xSegment = xSegments.get(xSegmentIndex);
                int index = xSegmentIndex + ySegmentIndex * xDivsNum;

                // Each piece copies the pixel range given by the segment's offset and length on
                // both axes.
                Bitmap b = Bitmap.createBitmap(bitmap, xSegment.offset, ySegment.offset,
                        xSegment.length, ySegment.length);
                BitmapDrawable d = BitmapUtils.createBitmapDrawable(context, b);
                // Only in mode 0 does a piece that stretches both ways get a repeating shader;
                // draw then gives it the full cell and the shader fills the cell by repetition.
                if (mScaleMode == 0 &&
                        xSegment.tile && ySegment.tile) {

                    d.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                }
                mDrawables[index] = d;
            }
        }
    }
	
	@Override
    public void draw(Canvas canvas) {
        TileNinePatchChunk c = mChunk;
        boolean needTile = false;
        final int xDivsNum = c.mXDivsNum;
        final int yDivsNum = c.mYDivsNum;

        ArrayList<Segment> xSegments = c.mXSegments;
        ArrayList<Segment> ySegments = c.mYSegments;
        for (int ySegmentIndex = 0; ySegmentIndex < yDivsNum; ySegmentIndex++) {
            Segment ySegment = ySegments.get(ySegmentIndex);

            for (int xSegmentIndex = 0; xSegmentIndex < xDivsNum; xSegmentIndex++) {
                Segment xSegment = xSegments.get(xSegmentIndex);

                int drawableIndex = xSegmentIndex + ySegmentIndex * xDivsNum;
                BitmapDrawable drawable = mDrawables[drawableIndex];
                // Empty cells are skipped, for example stretch segments given length 0 when the
                // bounds are no larger than the source.
                if (xSegment.end == xSegment.start || ySegment.end == ySegment.start) {
                    continue;
                }

                needTile = needDrawTile(xSegment.tile, ySegment.tile);
                if (needTile) {
                    // Tiling runs along x only when the x segment stretches and the mode is not
                    // NO_SCALE; otherwise it runs along y.
                    drawTileDrawable(canvas, drawable, xSegment.tile && mScaleMode != NO_SCALE,
                            xSegment.length, ySegment.length,
                            xSegment.start, ySegment.start, xSegment.end, ySegment.end);
                } else {
                    // Pieces that are not tiled are drawn into their cell, stretched to fit unless
                    // a repeat shader was set in the constructor.
                    drawable.setBounds(xSegment.start, ySegment.start, xSegment.end, ySegment.end);
                    drawable.draw(canvas);
                }
            }
        }
    }

    private boolean needDrawTile(boolean needTileX, boolean needTileY) {
        if (mScaleMode == 0) {
            // In mode 0 only pieces that stretch along exactly one axis are tiled by hand; the
            // centre relies on its shader and the fixed corners are drawn as they are.
            return needTileX != needTileY;
        } else if (mScaleMode == NO_SCALE) {
            return needTileY;
        } else if (mScaleMode == 2) {
            return needTileX;
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        // Applied to every piece so the whole image fades together.
        for (BitmapDrawable d : mDrawables) {
            d.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        for (BitmapDrawable d : mDrawables) {
            d.setColorFilter(cf);
        }
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        TileNinePatchChunk c = mChunk;
        int width = bounds.width();
        int height = bounds.height();
        float scale = 1;
        // mXRemainLen holds the total stretch length, so this difference is the fixed,
        // non-stretching length.
        int totalXScaleLen = c.mWidth - c.mXRemainLen;
        int totalYScaleLen = c.mHeight - c.mYRemainLen;
        // If the fixed parts alone exceed the bounds, one factor shrinks them; for example, 40
        // fixed pixels in a width of 30 give 0.75. The smaller of the x and y factors is applied
        // to both axes.
        if (totalXScaleLen > width) {
            scale = (float) (width) / (float) totalXScaleLen;
        }

        if (totalYScaleLen > height) {
            scale = Math.min((float) (height) / (float) totalYScaleLen, scale);
        }

        int[] xMeasureLens = getMeasureLens(c.mWidth, bounds.width(),
                c.mXRemainLen, c.mXDivsNum, c.mXSegments, scale);
        int[] yMeasureLens = getMeasureLens(c.mHeight, bounds.height(),
                c.mYRemainLen, c.mYDivsNum, c.mYSegments, scale);

        int left, top = bounds.top;
        // Positions accumulate from bounds.left and bounds.top; the x segments are rewritten with
        // the same values on every row.
        for (int yIndex = 0; yIndex < c.mYDivsNum; yIndex++) {
            Segment ySegment = mChunk.mYSegments.get(yIndex);
            ySegment.start = top;
            left = bounds.left;

            for (int xIndex = 0; xIndex < c.mXDivsNum; xIndex++) {
                Segment xSegment = mChunk.mXSegments.get(xIndex);
                xSegment.start = left;
                left += xMeasureLens[xIndex];
                xSegment.end = left;
            }

            top += yMeasureLens[yIndex];
            ySegment.end = top;
        }
    }

    private void drawTileDrawable(Canvas canvas, BitmapDrawable drawable, boolean isXDirection,
                                  int drawableWidth, int drawableHeight,
                                  int left, int top, int right, int bottom) {
        // Copies the piece at its native length along one axis while spanning the whole cell on
        // the other. Example along x: cell width 50 and piece width 16 give three copies at
        // offsets 0, 16 and 32 and a 2-pixel remainder.
        int totalWidth = right - left, delta;
        int totalHeight = bottom - top;

        int count;
        if (isXDirection) {
            count = totalWidth / drawableWidth;
            delta = totalWidth % drawableWidth;
        } else {
            count = totalHeight / drawableHeight;
            delta = totalHeight % drawableHeight;
        }

        Rect src = new Rect();
        for (int i = 0; i < count; i++) {
            if (isXDirection) {
                right = left + drawableWidth;
            } else {
                bottom = top + drawableHeight;
            }
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);

            if (isXDirection) {
                left = right;
            } else {
                top = bottom;
            }
        }

        // The remainder draws only the first delta pixels of the bitmap, so the last copy is
        // cropped rather than squeezed.
        if (delta > 0) {
            Rect dst = new Rect();
            if (isXDirection) {
                src.set(0, 0, delta, drawableHeight);
                dst.set(left, top, left + delta, bottom);

            } else {
                src.set(0, 0, drawableWidth, delta);
                dst.set(left, top, right, top + delta);
            }
            canvas.drawBitmap(drawable.getBitmap(), src, dst, drawable.getPaint());
        }
    }
	
	private int[] getMeasureLens(int sourceLen, int realLen, int totalScaleLen,
                                int arraySize, ArrayList<Segment> sources, float scale)
    {
        // factor is the length left for stretch segments after the fixed ones. Fixed segments get
        // their length times scale, and stretch segments share factor in proportion to their
        // source length. Example: source 27 with stretch parts of 3 and 4 and a real length of 50
        // give factor 30, shares of 12 and 17, and the rounding leftover of 1 goes to the first
        // stretch segment.
        int[] lens = new int[arraySize];
        int factor = realLen - (sourceLen - totalScaleLen);
        int value;
        int totalLen = 0;
        int tileIndex = -1;
        Segment segment;
        for (int i = 0; i < arraySize; i++) {
            segment = sources.get(i);
            if (!segment.tile) {
                value = (int) (segment.length * scale);
            } else {
                if (tileIndex < 0) {
                    tileIndex = i;
                }
                if (sourceLen >= realLen) {
                    value = 0;
                } else {
                    // This branch runs only for a stretch segment, and each stretch segment adds
                    // at least one pixel to totalScaleLen in initTiles, so the divisor is
                    // positive.
                    value = (segment.length * factor) / totalScaleLen;
                }
            }
            lens[i] = value;
            totalLen += value;
        }
        value = realLen - totalLen;
        // Only a positive shortfall is added back; a negative difference is left as it is.
        if (value > 0) {
            if (tileIndex >= 0) {
                lens[tileIndex] += value;
            } else {
                lens[0] += value;
            }
        }
        return lens;
    }

    @Override
    public void scale(float scale) {
        // nothing to do
    }

    @Override
    public void merge(MultiColorTextDrawable drawable, boolean isPressed) {
        // Only the normal-state colour is used, and a colour of 0 leaves the filter unchanged.
        int color = drawable.getColor(KeyState.NORMAL_SET);
        if (color != 0) {
            setColorFilter(getColorFilter(color));
        }
    }

    @Override
    public void setColorFilter(SparseIntArray colors) {
        // The default passed to get marks key 0 as missing; a stored colour equal to that same
        // value is also ignored.
        int color = colors.get(0, 0x3FC263);
        if (color != 0x3FC263) {
            setColorFilter(getColorFilter(color));
        }
    }

    @Override
    public Bitmap getBitmap() {
        // Returns the top-left piece, not the whole source bitmap.
        if (mDrawables != null && mDrawables.length > 0) {
            return mDrawables[0].getBitmap();
        }
        return null;
    }

    /**
     * Describes how to tile a nine patch image.
     */
    public static class TileNinePatchChunk{
        
        /**
         * Source bitmap width in pixels, used as the total length when the x segments are built.
         */
        int mWidth;
        
        int mHeight;
        
        /** the total length of x direction 'STRETCH' section */
        int mXRemainLen;
        
        /** the total length of y direction 'STRETCH' section */
        int mYRemainLen;
        
        /** the number of 'STRETCH' or 'NONE' sections of x direction */
        int mXDivsNum;
        
        /** the number of 'STRETCH' or 'NONE' sections of y direction */
        int mYDivsNum;
        
        /**
         * Ordered segments covering the whole width, with fixed and stretch runs as built by
         * initTiles.
         */
        ArrayList<Segment> mXSegments;
        
        ArrayList<Segment> mYSegments;
        
        /**
         * divs data for nine patch, given as start:end of the stretchable
         * sections. 'start' is inclusive and 'end' is exclusive.
         */
        public TileNinePatchChunk(int width, int height, int[] x, int[] y)
        {   
            mWidth = width;
            mHeight = height;
            // A null array counts as empty, which yields a single fixed segment covering that
            // axis.
            int xLen = (x == null) ? 0 : x.length;
            int yLen = (y == null) ? 0 : y.length;
            initTiles(x, xLen, width, true);
            initTiles(y, yLen, height, false);
        }
    	
    	/**
         * 根据分段数据生成x或y方向上需要拉伸和不需要拉伸的区块
         */
        private void initTiles(int[] segments, int len, int totalLen, boolean isX) {
            int value, start, end;
            int totalScaleLen = 0;
            ArrayList<Segment> list = new ArrayList<Segment>();

            boolean newValue = true;
            // Odd-length data is dropped entirely rather than cut down to its complete pairs.
            if (len == 0 || len % 2 != 0) {
                // 数据为空或不成对时, 只有一个不拉伸的区块
                value = 0;
                end = totalLen - 1;
                list.add(new Segment(this, !newValue, value, end));

            } else {
                /*
                 * 可切成 {0:start_0,start_0:end_0,end_0,totalLen-1}
                 * 或 {0:start_0,start_0:end_0}
                 */
                len = len / 2;
                // This walks pairs using segments[i] and segments[i + 1] with i stepping by two,
                // and adds the fixed gaps between pairs. Clamped values are written back into the
                // caller's array.
                for (int i = 0; i < len * 2; i += 2) {
                    start = segments[i];
                    end = segments[i + 1];


                    // 非法数据纠错
                    if (start < 0) {
                        start = 0;
                        segments[i] = start;
                    }
                    if (start >= totalLen) {
                        start = totalLen - 1;
                        segments[i] = start;
                    }
                    if (end <= 0) {
                        end = 1;
                        segments[i + 1] = end;
                    }
                    if (end > totalLen) {
                        end = totalLen;
                        segments[i + 1] = end;
                    }

                    // A zero-length range is widened to one pixel, so 12:12 becomes 12:13.
                    if (start == end) {
                        if (end < totalLen) {
                            end = start + 1;
                            segments[i + 1] = end;
                        } else {
                            start = totalLen - 1;
                            segments[i] = start;
                            end = totalLen;
                            segments[i + 1] = totalLen;
                        }
                    }

                    // The last Segment argument is the inclusive last pixel, which is why
                    // exclusive ends are passed as end - 1. Example: width 30 and the pair 10:20
                    // give fixed 0-9, stretch 10-19 and fixed 20-29, so mXDivsNum is 3 and
                    // mXRemainLen is 10.
                    if (i == 0 && start > 0) {
                        // 不拉伸的区块
                        value = 0;
                        list.add(new Segment(this, !newValue, value, start - 1));
                    }
                    // The gap starts at the previous pair's exclusive end; overlapping or
                    // out-of-order pairs add no gap.
                    if (i > 0 && start > segments[i - 1]) {
                        // 两个拉伸区块之间不拉伸的区块
                        list.add(new Segment(this, !newValue, segments[i - 1], start - 1));
                    }
                    // 需要拉伸的区块
                    list.add(new Segment(this, newValue, start, end - 1));
                    totalScaleLen += end - start;

                    if (i == len * 2 - 2 && end < totalLen) {
                        list.add(new Segment(this, !newValue, end, totalLen - 1));
                    }
                }
            }
            // The remain lengths receive the stretch total, which onBoundsChange subtracts from
            // the source size to get the fixed length.
            if (isX) {
                mXDivsNum = list.size();
                mXRemainLen = totalScaleLen;
                mXSegments = list;
            } else {
                mYDivsNum = list.size();
                mYRemainLen = totalScaleLen;
                mYSegments = list;
            }
        }
    }
}
