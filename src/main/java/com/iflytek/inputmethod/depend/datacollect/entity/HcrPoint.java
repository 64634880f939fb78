package com.iflytek.inputmethod.depend.datacollect.entity;

/**
 * 手写轨迹中的一个点：坐标、时间和动作（0 落笔，1 抬笔）
 */
public class HcrPoint {

    public int x;

    public int y;

    public long time;

    public int action;

    /**
     * Plain holder; the fields stay public and mutable after construction.
     */
    public HcrPoint(int x, int y, long time, int action) {
        this.x = x;
        this.y = y;
        this.time = time;
        this.action = action;
    }
}
