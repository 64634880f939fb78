package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * A recently sent expression picture, kept in the history table: its id, resource id, where the
 * picture is (preview url, local path), the apps it can be sent to, and when it was sent.
 */
@Table(name = "exp_history_table")
public class HistoryEntity extends CacheSupport {

    @Column(name = "pic_id")
    private String id;

    @Column(name = "res_id")
    private String resId;

    @Column(name = "pre_url")
    private String preUrl;

    @Column(name = "local_path")
    private String localPath;

    @Column(name = "support_apps")
    private String supportApps;

    /**
     * Defaults to the time the object is made, in milliseconds since the epoch.
     */
    @Column(name = "update_time")
    private long updateTime = System.currentTimeMillis();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getPreUrl() {
        return preUrl;
    }

    public void setPreUrl(String preUrl) {
        this.preUrl = preUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getSupportApps() {
        return supportApps;
    }

    public void setSupportApps(String supportApps) {
        this.supportApps = supportApps;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Folder part of the preview url, up to and with its last '/'; empty when it has none.
     */
    public String getDirPath() {
        if (preUrl == null) {
            return "";
        }
        // Without a '/', lastIndexOf gives -1 and this gives substring(0, 0), which is empty. For
        // example "a/b/c.png" gives "a/b/".
        return preUrl.substring(0, preUrl.lastIndexOf('/') + 1);
    }

    /**
     * File part of the preview url, after its last '/'.
     */
    public String getFileName() {
        if (preUrl == null) {
            return "";
        }
        // Without a '/', this gives the whole url. "a/b/c.png" gives "c.png", and a url that ends
        // in '/' gives empty.
        return preUrl.substring(preUrl.lastIndexOf('/') + 1);
    }
}
