package com.iflytek.logcollection.entity;

/**
 * 日志数据库中的一行：行id、创建时间和日志串
 */
public class LogDatabaseContent {

    private long id;
    private long createTime;
    private String logValue;

    public long getId() {
        return id;
    }

    /**
     * The id comes from the table's AUTOINCREMENT key. obtainContentValues never writes it, so a
     * value set here does not reach an insert.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLogValue() {
        return logValue;
    }

    public void setLogValue(String logValue) {
        this.logValue = logValue;
    }
}
