package com.iflytek.inputmethod.depend.datacollect.abtest;

import com.iflytek.inputmethod.depend.assistapp.IABObserverBinder;

public interface IABTest {
    //添加监听器
    void addObserver(IABObserverBinder observer);

    /**
     * Must be given the same binder that was passed to addObserver.
     */
    void removeObserver(IABObserverBinder observer);

    /**
     * 获取对应key值的value,使用场景为判断是否处于某一测试组
     *
     * @param key key值,一般为测试唯一标志符
     * @return 对应key的 value值
     */
    String getValue(String key);
}
