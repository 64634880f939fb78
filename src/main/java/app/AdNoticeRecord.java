/*
 * Persistent row describing one notice's display limits, resource location and display progress.
 * It maps to key_ad_notice_table through the cache library's annotations, with maxCount 100 and
 * delCount 50 declared on the table. The main constructor fixes the id, limits and resource fields
 * and starts the progress fields at zero. Afterwards only the show count, last show time and
 * resource path change.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * 广告通知记录
 * 
 */
@Table(name = "key_ad_notice_table", maxCount = 100, delCount = 50)
public class AdNoticeRecord extends CacheSupport {
    /**
     * 默认构造方法
     */
    public AdNoticeRecord() {}

    /**
     * 记录的主要构造
     * @param id 对应的广告ID
     * @param maxShowCount 广告最大展示次数
     * @param showInterval 广告的展示的间隔时间
     * @param resourceUrl 广告资源下载地址
     * @param resourcePath 广告资源存储路径
     */
    public AdNoticeRecord(String id, int maxShowCount, int showInterval,
            String resourceUrl, String resourcePath) {
        noticeId = id;
        this.maxShowCount = maxShowCount;
        // A new record starts unshown: the count is zero whatever arguments are given.
        currentShowCount = 0;
        this.showInterval = showInterval;
        this.resourceUrl = resourceUrl;
        this.resourcePath = resourcePath;
        // Zero marks that no show time has been recorded yet.
        lastShowTime = 0;
    }

    /**
     * @return 广告ID
     */
    public String getNoticeId() {
        return noticeId;
    }

    /**
     * @return 广告最大展示次数
     */
    public int getMaxShowCount() {
        return maxShowCount;
    }

    /**
     * @return 广告当前展示的次数
     */
    public int getCurrentShowCount() {
        return currentShowCount;
    }

    /**
     * 增加广告展示次数
     */
    public void incrementShowCount() {
        // The count grows without being compared with maxShowCount; this method does not enforce
        // the limit.
        currentShowCount++;
    }

    /**
     * @return 广告展示的间隔时间
     */
    public int getShowInterval() {
        return showInterval;
    }

    /**
     * @return 广告资源下载地址
     */
    public String getResourceUrl() {
        return resourceUrl;
    }

    /**
     * @param path 广告资源存储路径
     */
    public void setResourcePath(String path) {
        // The path can be replaced after construction, unlike the download URL.
        resourcePath = path;
    }

    /**
     * @return 广告资源存储路径
     */
    public String getResourcePath() {
        return resourcePath;
    }

    /**
     * @param time 广告最后一次展示的时间
     */
    public void setLastShowTime(long time) {
        lastShowTime = time;
    }

    /**
     * @return 广告最后一次展示的时间
     */
    public long getLastShowTime() {
        return lastShowTime;
    }
    
    /**
     * @return 数据表信息
     */
    @Override
    public String toString() {
        // Lists the id and display fields only; resourceUrl and resourcePath are left out.
        return "[id:"
                + noticeId
                + ", maxShowCount:"
                + maxShowCount
                + ", currentShowCount:"
                + currentShowCount
                + ", showInterval:"
                + showInterval
                + ", lastShowTime:"
                + lastShowTime
                + "]";
    }
    
    /**
     * 广告ID
     */
    @Column(name = "notice_id", nullable = false)
    private String noticeId;
    /**
     * 广告最大展示次数
     */
    @Column(name = "max_show_count")
    private int maxShowCount;
    /**
     * 广告当前展示的次数
     */
    @Column(name = "current_show_count")
    private int currentShowCount;
    /**
     * 广告展示的间隔时间
     */
    @Column(name = "show_interval")
    private int showInterval;
    /**
     * 广告资源下载地址
     */
    @Column(name = "resource_url")
    private String resourceUrl;
    /**
     * 广告资源存储路径
     */
    @Column(name = "resource_path")
    private String resourcePath;
    /**
     * 广告最后一次展示的时间
     */
    @Column(name = "last_show_time")
    private long lastShowTime;
}
