package com.iflytek.statssdk.upload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次已发出的日志上传：按存储类型记录所上传日志的id，上传成功后据此删除。
 */
public final class UploadTask {

    /** 存储类型 -> 已上传日志的id */
    public final Map<Integer, List<Integer>> uploadedLogs = new HashMap<Integer, List<Integer>>();

    /** 含有按天计数日志，上传成功后需记录上传时间 */
    public boolean needRecordTime;
}
