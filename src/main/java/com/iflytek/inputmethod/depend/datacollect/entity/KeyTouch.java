package com.iflytek.inputmethod.depend.datacollect.entity;

/**
 * 一次带坐标的按键：键值、坐标、类型和附加值
 */
public class KeyTouch {

    public int keycode;

    public int x;

    public int y;

    public int type;

    public int extra;

    /**
     * Plain holder; the meaning of type and extra is set by the caller.
     */
    public KeyTouch(int keycode, int x, int y, int type, int extra) {
        this.keycode = keycode;
        this.x = x;
        this.y = y;
        this.type = type;
        this.extra = extra;
    }
}
