/*
 * Forwards integral-task queries and updates from the IPC stub to an IRemoteIntegralTask held in
 * mTask. Unlike the other binders, each method checks mTask first. When mTask is null, the method
 * returns a fixed default instead of calling through: an empty string, false, 0 or null, depending
 * on the return type. MainBinderStub.getIntegralBinder binds the task before it hands the instance
 * out.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.depend.mainapp.IIntegralBinder;
import com.iflytek.depend.mainapp.IIntegralBinder$Stub;
import com.iflytek.inputmethod.depend.main.services.IRemoteIntegralTask;

import java.util.Map;

/**
 * 积分相关Binder实现类。
 */
class MainBinderStub$IntegralBinder extends IIntegralBinder$Stub {
    /**
     * 积分功能Binder实现类
     */
    private IRemoteIntegralTask mTask;

    /**
     * Accepts null. The methods below then fall back to their defaults instead of throwing.
     */
    public void setRealize(final IRemoteIntegralTask realize) {
        mTask = realize;
    }

    @Override
    public String getTaskParams() {
        // Default when mTask is null: an empty string, not null.
        String getTaskParams = "";

        if (null != mTask) {
            getTaskParams = mTask.getTaskParams();
        }

        return getTaskParams;
    }

    @Override
    public boolean addTask(String taskID, int taskCount, int taskStatus, String taskPackage,
                           int taskWorth, String taskName, String taskExt, int taskType, String taskStartTime, String taskEndTime) {
        // With no task bound the result is false and all ten arguments are dropped.
        boolean addTask = false;

        if (null != mTask) {
            addTask = mTask.addTask(taskID, taskCount, taskStatus, taskPackage, taskWorth, taskName, taskExt, taskType, taskStartTime, taskEndTime);
        }

        return addTask;
    }

    @Override
    public boolean updateTask(String taskID, int taskCount, int taskStatus, String taskPackage,
                              int taskWorth, String taskName, String taskExt, int taskType, String taskStartTime, String taskEndTime) {
        // Same fallback as addTask: false when mTask is null.
        boolean updateTask = false;

        if (null != mTask) {
            updateTask = mTask.updateTask(taskID, taskCount, taskStatus, taskPackage, taskWorth, taskName, taskExt, taskType, taskStartTime, taskEndTime);
        }

        return updateTask;
    }

    @Override
    public int getTaskStatus(int taskAction) {
        // Returns 0 when no task is bound, so a caller cannot tell that case apart from a real
        // status of 0.
        int getTaskStatus = 0;

        if (null != mTask) {
            getTaskStatus = mTask.getTaskStatus(taskAction);
        }

        return getTaskStatus;
    }

    @Override
    public Map getUserStatus(String params) {
        // A raw Map. It is null when no task is bound, so callers must handle null.
        Map getUserStatus = null;

        if (null != mTask) {
            getUserStatus = mTask.getUserStatus(params);
        }

        return getUserStatus;
    }

    @Override
    public boolean updateUserStatus(int integral, String totalIntegral, String usedIntegral, int taskState, String Extension, int increase, String type) {
        // Returns false without a task, which looks the same to the caller as a failed update.
        boolean updateUserStatus = false;

        if (null != mTask) {
            updateUserStatus = mTask.updateUserStatus(integral, totalIntegral, usedIntegral, taskState, Extension, increase, type);
        }

        return updateUserStatus;
    }
}
