/*
 * Maps an index to a balloon type: 1 gives SELECTABLE, and every other value, including negatives,
 * gives NORMAL.
 */
package com.iflytek.inputmethod.newui.entity.data;

/**
 * 气泡类型 名称：balloonType
 */
public enum BalloonData$BalloonType {
    NORMAL, // 正常显示气泡
    SELECTABLE, // 可以选择的气泡
    ;

    public static BalloonData$BalloonType fromIndex(int index) {
        BalloonData$BalloonType type;
        if (index == 1) {
            type = BalloonData$BalloonType.SELECTABLE;
        } else {
            type = BalloonData$BalloonType.NORMAL;
        }

        return type;
    }
}
