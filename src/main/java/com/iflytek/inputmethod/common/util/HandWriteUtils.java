/*
 * Maps a handwriting level and whether pen-cursor mode is on to a dp value, and converts that
 * value to pixels with a dimension resource.
 */
package com.iflytek.inputmethod.common.util;

import android.content.Context;

import app.AppResources;

public class HandWriteUtils {
    public static int generateRealDp(int level, boolean isPenCursor) {
        int margin;
        // Levels 3, 6, 7 and any unknown level share the default. The pen cursor gets the larger
        // value at level 1 and the smaller one at levels 2 to 5 and the default.
        switch (level) {
            case 0:
                margin = 99999;
                break;
            case 1:
                margin = isPenCursor ? 128 : 80;
                break;
            case 2:
                margin = isPenCursor ? 56 : 64;
                break;
            case 3:
            case 6:
            case 7:
            default:
                margin = isPenCursor ? 28 : 48;
                break;
            case 4:
                margin = isPenCursor ? 14 : 32;
                break;
            case 5:
                margin = isPenCursor ? 7 : 16;
                break;
        }
        return margin;
    }

    /**
     * The dimension is truncated to int before multiplying: if it resolves to 2.75px it becomes 2,
     * so level 4 without pen gives 32 * 2 = 64.
     */
    public static int generateRealTouchTolerance(int level, Context context, boolean isPenCursor) {
        return generateRealDp(level, isPenCursor) * (int) context.getResources().getDimension(AppResources.Dimen.DIP_1);
    }
}
