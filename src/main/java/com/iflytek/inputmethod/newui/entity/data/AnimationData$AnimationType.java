/*
 * Animation kinds, each selectable by a numeric index through fromIndex.
 */
package com.iflytek.inputmethod.newui.entity.data;

public enum AnimationData$AnimationType {
    NONE,
    ALPHA,
    TRANSLATE,
    SCALE,
    ROTATE,
    ROTATE3D,
    ATSET,
    AUTO_FRAME,
    PAGE,
    MANUAL_SWITCH,
    MANUAL_ROTATE,
    MANUAL_FRAME,
    ;

    /**
     * Indexes 0 to 11 (0x00 to 0x0b) map to the constants in declaration order, so fromIndex(i)
     * equals values()[i] in that range. Any other value, such as 12 or -1, falls back to NONE
     * instead of throwing. AnimationData.setAnimationTypeByIndex uses the same table but keeps the
     * old type on an unknown index.
     */
    public static AnimationData$AnimationType fromIndex(int index) {
        AnimationData$AnimationType type;
        switch (index) {
            case 0x00:
                type = AnimationData$AnimationType.NONE;
                break;
            case 0x01:
                type = AnimationData$AnimationType.ALPHA;
                break;
            case 0x02:
                type = AnimationData$AnimationType.TRANSLATE;
                break;
            case 0x03:
                type = AnimationData$AnimationType.SCALE;
                break;
            case 0x04:
                type = AnimationData$AnimationType.ROTATE;
                break;
            case 0x05:
                type = AnimationData$AnimationType.ROTATE3D;
                break;
            case 0x06:
                type = AnimationData$AnimationType.ATSET;
                break;
            case 0x07:
                type = AnimationData$AnimationType.AUTO_FRAME;
                break;
            case 0x08:
                type = AnimationData$AnimationType.PAGE;
                break;
            case 0x09:
                type = AnimationData$AnimationType.MANUAL_SWITCH;
                break;
            case 0x0a:
                type = AnimationData$AnimationType.MANUAL_ROTATE;
                break;
            case 0x0b:
                type = AnimationData$AnimationType.MANUAL_FRAME;
                break;
            default:
                type = AnimationData$AnimationType.NONE;
                break;
        }

        return type;
    }
}
