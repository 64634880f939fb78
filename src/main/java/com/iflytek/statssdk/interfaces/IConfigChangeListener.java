package com.iflytek.statssdk.interfaces;

import java.util.List;
import java.util.Map;

/**
 * 近线配置更新监听
 */
public interface IConfigChangeListener {

    /**
     * @param params 监听标记下的参数配置；未指定标记的监听收到null
     */
    void onConfigChange(List<Map<String, String>> params);
}
