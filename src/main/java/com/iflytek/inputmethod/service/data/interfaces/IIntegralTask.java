package com.iflytek.inputmethod.service.data.interfaces;

import app.IntegralTaskData2;

import java.util.List;

public interface IIntegralTask {

    /**
     * 获取任务列表
     *
     * @return 任务列表
     */
    List<IntegralTaskData2> getAllTasks();

    /**
     * 增加任务
     *
     * @param data 任务
     * @return 是否成功
     */
    boolean addTask(IntegralTaskData2 data);

    /**
     * 更新任务
     *
     * @param data 任务
     * @return 是否成功
     */
    boolean updateTask(IntegralTaskData2 data);

    /**
     * Removes a task matched by both type and rule id.
     */
    boolean delTask(int type, long taskRuleId);


    /**
     * Status is looked up by task type.
     */
    int  getTaskStatus(int taskType);

    String getParams();

}
