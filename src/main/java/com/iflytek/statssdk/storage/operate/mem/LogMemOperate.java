/*
 * Memory cache for one log name; store hands each batch unchanged to cacheLogs in
 * AbstractMemOperate.
 */
package com.iflytek.statssdk.storage.operate.mem;

import com.iflytek.statssdk.entity.LogEntity;

import java.util.List;

public final class LogMemOperate extends AbstractMemOperate {



    private String tag = "LogMemOperate_";

    public LogMemOperate(String logName) {
        tag += logName;
    }

    @Override
    public final void store(List<LogEntity> logEntityList) {
        cacheLogs(logEntityList);
    }
}
