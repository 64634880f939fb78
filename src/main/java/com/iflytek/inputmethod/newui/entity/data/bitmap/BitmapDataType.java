/*
 * Maps skin image types to and from the integer codes 0 to 5 used in skin data.
 */
package com.iflytek.inputmethod.newui.entity.data.bitmap;

/**
 * 图片的类型
 */
public enum BitmapDataType {
    NORMAL,
    COVER,
    TILE,
    /**
     * 九宫格
     */
    TILE_9_PATCH,
    LEFT,
    RIGHT;

    /**
     * Codes 1 to 5 map to the matching constants; any other value, including 0 and negatives,
     * gives NORMAL.
     */
    public static BitmapDataType fromValue(int value) {
        switch (value) {
            case 1:
                return COVER;
            case 2:
                return TILE;
            case 3:
                return TILE_9_PATCH;
            case 4:
                return LEFT;
            case 5:
                return RIGHT;
        }
        return NORMAL;
    }

    /**
     * Inverse of fromValue. NORMAL and null both give 0, so fromValue(toValue(t)) returns t for
     * every constant.
     */
    public static int toValue(BitmapDataType type) {
        if (type == null) {
            return 0;
        }
        switch (type) {
            case COVER:
                return 1;
            case TILE:
                return 2;
            case TILE_9_PATCH:
                return 3;
            case LEFT:
                return 4;
            case RIGHT:
                return 5;
        }
        return 0;
    }
}
