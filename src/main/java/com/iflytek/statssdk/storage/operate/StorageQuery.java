package com.iflytek.statssdk.storage.operate;

/**
 * 一次日志查询的条件与额度：可读取的字节数上限、已读取的字节数，以及日志时间上限。
 */
public final class StorageQuery {
    /** 默认额度，不限制字节数 */
    private static final long DEFAULT_LIMIT = Long.MAX_VALUE;

    private final long limit;
    /**
     * Grows with every row read and may pass limit, because the first row is always taken.
     */
    private long uploadBytesSum;
    /**
     * Long.MAX_VALUE puts no bound on log time.
     */
    private long maxDate = Long.MAX_VALUE;

    public StorageQuery(long limit) {
        this.limit = limit;
    }

    public static StorageQuery createDefault() {
        return new StorageQuery(DEFAULT_LIMIT);
    }

    public long getLimit() {
        return limit;
    }

    /** 剩余可读取的字节数 */
    public long getAvailableBytes() {
        // Negative once the reads pass the limit, e.g. limit 1000 and 1200 read gives -200, which
        // load treats as spent.
        return limit - uploadBytesSum;
    }

    /** 已读取的字节数 */
    public long getUploadBytesSum() {
        return uploadBytesSum;
    }

    public void addUploadBytes(long bytes) {
        uploadBytesSum += bytes;
    }

    /** 只读取时间不晚于该值的日志 */
    public long getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }
}
