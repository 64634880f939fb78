package com.iflytek.inputmethod.service.data.interfaces;

import app.IntegralUserStatusData;

/**
 * 积分系统用户数据存储类
 */
public interface IIntegralUser {

    /**
     * 获取最新积分用户数据
     *
     * @return 用户积分状态
     */
    IntegralUserStatusData getUserStatus(String key);

    /**
     * 更新用户数据
     *
     * @return 是否成功
     */
    boolean updateUserStatus(IntegralUserStatusData data, int flag);
}
