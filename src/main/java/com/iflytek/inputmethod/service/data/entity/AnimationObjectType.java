package com.iflytek.inputmethod.service.data.entity;

public final class AnimationObjectType {
    //无动画对象
    public static final int NONE = 0;
    //简单图片
    public static final int SIMPLE_IMAGE = 1;
    //随机图片
    public static final int RANDOM_IMAGES = 2;
    //静态图片
    public static final int STATIC_IMAGE = 3;
    //简单文字
    public static final int SIMPLE_TEXT = 4;

    /**
     * Accepts 0 through 4; a type added after SIMPLE_TEXT needs this upper bound moved.
     */
    public static boolean validAnimationObjectType(int type) {
        return type >= NONE && type <= SIMPLE_TEXT;
    }
}
