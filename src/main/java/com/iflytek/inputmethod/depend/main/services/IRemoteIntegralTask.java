package com.iflytek.inputmethod.depend.main.services;

import java.util.Map;

/**
 * Main-process service the main bundle offers (RemoteIntegralTask implements it; MainBinderStub
 * serves it to other processes).
 */
public interface IRemoteIntegralTask {
    String getTaskParams();

    /**
     * addTask and updateTask share one positional parameter order. Keep the same-typed strings and
     * ints in place.
     */
    boolean addTask(String userId, int taskType, int taskStatus, String taskContentId, int taskTimes, String taskBeginTime, String taskRecentTime, int data1, String data2, String taskDes);

    boolean updateTask(String userId, int taskType, int newTaskStatus, String taskContentId, int taskTimes, String newTaskBeginTime, String newTaskRecentTime, int data1, String data2, String taskDes);

    /**
     * Returns a raw Map, unlike the typed IntegralUserStatusMode that IMainProcess.getUserStatus
     * returns.
     */
    Map getUserStatus(String userId);

    boolean updateUserStatus(int flag, String userId, String integral, int signStatus, String signDate, int requestIntegralStatus, String requestIntegralDate);

    int getTaskStatus(int taskType);
}
