package com.iflytek.inputmethod.common.directboot;

/**
 * 一项启动任务：有名字，可在用户解锁后由 DirectBootManager 执行
 */
public abstract class Task implements Runnable {

    private final String mName;

    public Task(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "Task{" + mName + "}";
    }
}
