/*
 * Scales rectangles and int arrays by ratios, and builds the byte chunk the platform uses to
 * stretch a bitmap as a nine-patch, plus a few resolution and keyboard-height ratio helpers. For
 * the chunk, getNinePatchChunk turns a rect into x and y divider pairs, and getSegment cuts each
 * bitmap axis into stretch and fixed segments, clamping the dividers in place. getColor and
 * isSameColor then pick one color per segment cell, and assign writes each int into the array.
 * Every helper is static and keeps no state between calls.
 */
package com.iflytek.inputmethod.depend.input.skin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import app.SettingsSnapshot;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;

import java.util.ArrayList;

public class DataUtilsBase
{
    public static final int RES_720 = 720;
    
    public static final int RES_480 = 480;
    
    public static final int DEAFULT_HEIGHT_720_LAND = 395;

    public static final int DEFAULT_HEIGHT_720_PORT = 550;

    public static final float MIN_RATIO_DERTA = 0.2f;

    public static final float PORT_HEIGHT_RATIO = 0.43f;

    public static final float LAND_HEIGHT_RATIO_720 = 0.838f;

    public static final float LAND_HEIGHT_RATIO_480 = 0.804f;
    
    public static final float MIN_SCALE_DERTA = 0.005f;

    /**
     * Each edge is multiplied and truncated toward zero on its own, so left 15 and right 26 at
     * ratio 1.5 become 22 and 39, a width of 17 rather than 16.5; a null rect gives null.
     */
    public static Rect scale(float wRatio, float hRatio, Rect srcRect) 
    {
        if (srcRect == null) 
        {
            return null;
        }
        Rect destRect = new Rect();
        destRect.left = (int) (srcRect.left * wRatio);
        destRect.top = (int) (srcRect.top * hRatio);
        destRect.right = (int) (srcRect.right * wRatio);
        destRect.bottom = (int) (srcRect.bottom * hRatio);
        return destRect;
    }

    public static int scale(float ratio, int value)
    {
        return (int) (value * ratio);
    }
    
    /**
     * Returns null for a null or empty array, otherwise a new array with each entry truncated by
     * scale, leaving the input as it was.
     */
    protected static int[] calculateAndScaleDivs(float ratio, int[] divs)
    {
        if (divs == null || divs.length <= 0)
        {
            return null;
        }
        int[] scaledDivs = new int[divs.length];
        for (int i = 0, len = scaledDivs.length; i < len; i++)
        {
            scaledDivs[i] = scale(ratio, divs[i]);
        }
        return scaledDivs;
    }
    
    /**
     * Color.TRANSPARENT is 0, so this is 1, the value written for a cell that is not one solid
     * color.
     */
    private static final int NO_COLOR = Color.TRANSPARENT + 1;
    
    /**
     * Layout: bytes 0..3 hold a 1, the two divider counts and the cell count; offsets 12..27 hold
     * the snapshots rect in left, right, top, bottom order when it is given; from offset 32 come
     * the x dividers, then the y dividers, then one color per cell. A null paddings gives null,
     * and zero left and right (or top and bottom) gives that axis no dividers.
     */
    public static byte[] getNinePatchChunk(Bitmap bitmap, Rect paddings, Rect snapshots)
    {
        if (paddings == null)
        {
            return null;
        }
        
        int[] xDivs = null;
        int numXDivs = 0;
        int[] yDivs = null;
        int numYDivs = 0;
        
        // Left and right become the start and end of the single horizontal stretch region.
        if ((paddings.left != 0 || paddings.right != 0))
        {
            xDivs = new int[]{paddings.left, paddings.right};
            if (xDivs != null)
            {
                numXDivs = xDivs.length;
            }
        }
        if (paddings.top != 0 || paddings.bottom != 0)
        {
            yDivs = new int[]{paddings.top, paddings.bottom};
            if (yDivs != null)
            {
                numYDivs = yDivs.length;
            }
        }
        
        // Must run before the dividers are written, because getSegment clamps values inside xDivs
        // and yDivs and the chunk then receives the corrected ones; xDivs {10, 20} on a width of
        // 50 gives segments 0..9, 10..19 and 20..49.
        ArrayList<SettingsSnapshot> xSeg = getSegment(xDivs, numXDivs, bitmap.getWidth());
        ArrayList<SettingsSnapshot> ySeg = getSegment(yDivs, numYDivs, bitmap.getHeight());
        
        int numColors = xSeg.size() * ySeg.size();
        // Four bytes per divider and per color after a 32-byte header, so 2 x dividers, 2 y
        // dividers and a 3 by 3 grid need (9 + 2 + 2) * 4 + 32 = 84 bytes.
        int chunkSize = (numColors + numXDivs + numYDivs) * 4 + 32;
        byte[] chunk = new byte[chunkSize];
        
        chunk[0] = 1;
        chunk[1] = (byte) numXDivs;
        chunk[2] = (byte) numYDivs;
        chunk[3] = (byte) numColors;
        
        if (snapshots != null)
        {
            assign(chunk, ConvertUtils.intToBytes(snapshots.left), 12);
            assign(chunk, ConvertUtils.intToBytes(snapshots.right), 16);
            assign(chunk, ConvertUtils.intToBytes(snapshots.top), 20);
            assign(chunk, ConvertUtils.intToBytes(snapshots.bottom), 24);
        }
        
        for (int i = 0; i < numXDivs; i++)
        {
            assign(chunk, ConvertUtils.intToBytes(xDivs[i]), 32 + i * 4);
        }
        for (int i = 0; i < numYDivs; i++)
        {
            assign(chunk, ConvertUtils.intToBytes(yDivs[i]), 32 + (i + numXDivs) * 4);
        }
        for (int j = 0; j < ySeg.size(); j++)
        {
            SettingsSnapshot y = ySeg.get(j);
            for (int i = 0; i < xSeg.size(); i++)
            {
                SettingsSnapshot x = xSeg.get(i);
                // Cell (i, j) sits at index j * columns + i after all dividers, so colors run row
                // by row.
                assign(chunk, ConvertUtils.intToBytes(getColor(x, y, bitmap)), 32 + (j * xSeg.size() + i + numXDivs + numYDivs) * 4);
            }
        }

        return chunk;
    }
    
    /**
     * A cell where neither axis segment is flagged gets NO_COLOR without reading pixels. Otherwise
     * its top-left pixel is the candidate, and for a cell larger than one pixel the whole block is
     * read and the candidate kept only if every pixel equals it.
     */
    private static int getColor(SettingsSnapshot x, SettingsSnapshot y, Bitmap bitmap)
    {
        int color = NO_COLOR;
        if (!SettingsSnapshot.isFlag(x) && !SettingsSnapshot.isFlag(y))
        {
            return color;
        }
        
        color = bitmap.getPixel(SettingsSnapshot.getFirst(x), SettingsSnapshot.getFirst(y));
        if (SettingsSnapshot.getFirst(x) != SettingsSnapshot.getSecond(x) || SettingsSnapshot.getFirst(y) != SettingsSnapshot.getSecond(y))
        {
            int width = SettingsSnapshot.getSecond(x) - SettingsSnapshot.getFirst(x) + 1;
            int height = SettingsSnapshot.getSecond(y) - SettingsSnapshot.getFirst(y) + 1;
            int[] data = new int[width * height];
            bitmap.getPixels(data, 0, width, SettingsSnapshot.getFirst(x), SettingsSnapshot.getFirst(y), width, height);
            if (!isSameColor(data, 0, data.length - 1, color))
            {
                color = NO_COLOR;
            }
        }
        
        return color;
    }
    
    /**
     * Tests the middle element and recurses on both halves, so every element in data[start..end]
     * is compared while recursion depth stays logarithmic; start must not exceed end.
     */
    private static boolean isSameColor(int[] data, int start, int end, int color)
    {
        boolean ret = true;
        if (start == end) 
        {
            return data[start] == color;
        }
        int middle = (start + end) >>> 1;
        if (data[middle] != color) 
        {
            return false;
        }
        if ((middle - 1 >= start) && (middle + 1) <= end) 
        {
            if (isSameColor(data, start, middle - 1, color) && isSameColor(data, middle + 1, end, color))
            {
                return ret;
            }
            return false;
        }
        if (middle + 1 <= end)
        {
            return isSameColor(data, middle + 1, end, color);
        }
        return isSameColor(data, start, middle - 1, color);
    }
    
    /**
     * Splits 0..max-1 into segments with inclusive bounds, flagging the stretch ones. A zero or
     * odd divider count gives one unflagged segment over the whole range. Start is clamped to
     * 0..max-1 and end to 1..max, and the corrected values are written back into divs.
     */
    private static ArrayList<SettingsSnapshot> getSegment(int[] divs, int numDivs, int max)
    {
        ArrayList<SettingsSnapshot> segs = new ArrayList<SettingsSnapshot>();
        if (numDivs == 0 || numDivs % 2 != 0)
        {
            segs.add(new SettingsSnapshot(false, 0, max - 1));
            return segs;
        }
        int numSegs = numDivs / 2;
        for (int j = 0; j < numSegs; j++ )
        {
            int start = divs[j];
            int end = divs[j + 1];
            if (start < 0)
            {
                divs[j] = 0;
                start = 0;
            }
            if (start >= max)
            {
                divs[j] = max - 1;
                start = max - 1;
            }
            if (end <= 0)
            {
                divs[(j + 1)] = 1;
                end = 1;
            }
            if (end > max)
            {
                divs[(j + 1)] = max;
                end = max;
            }
            // A zero-width region is widened to one pixel, so 30,30 becomes 30,31.
            if (start == end)
            {
                if (end < max) 
                {
                    divs[(j + 1)] = (start + 1);
                    end = start + 1;
                }
                else 
                {
                    start = max - 1;
                    divs[j] = start;
                    end = max;
                    divs[(j + 1)] = end;
                }
            }
            if (j == 0 && start > 0)
            {
                segs.add(new SettingsSnapshot(false, 0, start - 1));
            }
            segs.add(new SettingsSnapshot(true, start, end - 1));
            if (j == numSegs - 1 && end < max)
            {
                segs.add(new SettingsSnapshot(false, end, max - 1));
            }
        }
        return segs;
    }
    
    /**
     * Copies the four bytes from intToBytes into chunk[offset..offset+3] in reversed order.
     */
    private static void assign(byte[] chunk, byte[] bytes, int offset)
    {
        for (int i = 0; i < 4; i++)
        {
            chunk[offset + i] = bytes[3 - i];
        }
    }

    /**
     * Splits on 'x' and puts the larger number first, so "720x1280" gives {1280, 720}; null input
     * or anything other than exactly two numbers gives null.
     */
    public static int[] getResolution(String patternString)
    {
        if (patternString == null)
        {
            return null;
        }
        
        int[] rets = StringUtils.splitInt(patternString, 'x');
        if (rets == null || rets.length != 2)
        {
            return null;
        }
        int x = 0, y = 1;
        if (rets[x] < rets[y])
        {
            int temp = rets[x];
            rets[x] = rets[y];
            rets[y] = temp;
        }
        return rets;
    }
    
    /** 根据调整值获得调整范围 */
    public static float getHeightModifiedRatioByModifiedValue(float fromModifiedHeightValue)
    {
        //获取实际的范围
        return fromModifiedHeightValue * (1.25f + 1.75f) / 100.f;
    }
    
    /** 根据调整值获取修改后的高度 */
    public static float getHeightRatioByModifiedValue(float fromModifiedHeightValue)
    {
        //获取实际系数
        return 1.0f + getHeightModifiedRatioByModifiedValue(fromModifiedHeightValue);
    }
    
    /** 根据调整系数获取调整值 */
    public static int getMotifiedValueByHeightRatio(float heightRatio)
    {
        //获取修改后调整值
        return (int) (100.f * (heightRatio - 1.0f) / (1.25f + 1.75f));
    }
    
    /** 根据键盘分辨率获取横屏下键盘高度比例 */
    public static float getLandHeightRatio(String keyboardPattern)
    {
        // Matches "480" or "720" ignoring case and returns 1.0 for any other pattern;
        // keyboardPattern must not be null.
        return keyboardPattern.equalsIgnoreCase("480") ? LAND_HEIGHT_RATIO_480
                : (keyboardPattern.equalsIgnoreCase("720") ? LAND_HEIGHT_RATIO_720
                        : 1.0f);
    }
    
    /**
     * Values closer than MIN_SCALE_DERTA count as equal, so 1.0 and 1.004 match but 1.0 and 1.01
     * do not.
     */
    public static boolean equalOfFloat(float a, float b)
    {
        if (Math.abs(a - b) < MIN_SCALE_DERTA)
        {
            return true;
        }
        return false;
    }
}
