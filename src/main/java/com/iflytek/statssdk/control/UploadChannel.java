/*
 * Names an upload channel and holds its scheduling weight. The weight starts at the base, rises by
 * the step each time the controller finds the channel's condition met, and returns to the base
 * once the channel is tried.
 */
package com.iflytek.statssdk.control;

/** 日志上传渠道（用于按权重调度） */
final class UploadChannel {

    /** 控制层实例 */
    final LogController controller;

    /** 上传渠道名称 */
    String name;
    /**
     * 上传权重：上传条件满足时按步进增加，处理后重置为基准权重
     *
     * @see UploadChannel#baseWeight
     */
    int weight;
    /** 基准权重（初始权重） */
    int baseWeight;
    /** 权重增加的步进 */
    int step;

    UploadChannel(LogController controller, String name, int baseWeight, int step) {
        this.controller = controller;
        this.name = name;
        this.weight = baseWeight;
        this.baseWeight = baseWeight;
        this.step = step;
    }

    final void increaseWeight() {
        // For example, upmd with step 2 goes from 0 to 2 to 4 if it is raised but never reset.
        this.weight += step;
    }

    final void resetWeight() {
        // Resetting drops any accumulated steps from rounds that never reached this channel.
        this.weight = this.baseWeight;
    }

    @Override
    public final String toString() {
        return name + " weight: " + weight;
    }

}
