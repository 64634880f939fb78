package com.iflytek.inputmethod.service.data.entity;

public final class AnimationType {
    //帧动画
    public static final int FRAME = 0;
    //平移动画
    public static final int TRANSLATE = 1;
    //旋转动画
    public static final int ROTATE = 2;
    //缩放动画
    public static final int SCALE = 3;
    //透明度动画
    public static final int ALPHA = 4;
    //组合动画
    public static final int COMPOSITE = 5;
    //随机动画
    public static final int RANDOM = 6;
    //文字打字机动画
    public static final int TEXT_TYPER = 7;
    //文字彩虹动画
    public static final int TEXT_RAINBOW = 8;

    /**
     * Accepts 0 through 8 and relies on the constants being contiguous; a new type must become the
     * upper bound in place of TEXT_RAINBOW.
     */
    public static boolean validAnimationType(int type) {
        return type >= FRAME && type <= TEXT_RAINBOW;
    }
}
