package com.iflytek.statssdk.interfaces;

import com.iflytek.statssdk.upload.OnRequestEndListener;

import java.util.List;
import java.util.Map;

/**
 * 日志上传接口
 */
public interface ILogUploadInterface {

    /**
     * @param type     上传触发原因
     * @param mapData  按日志类型分组的日志内容
     * @param listener 请求结束回调
     * @return 是否已发出上传请求
     */
    boolean uploadLog(int type, Map<String, List<String>> mapData, OnRequestEndListener listener);
}
