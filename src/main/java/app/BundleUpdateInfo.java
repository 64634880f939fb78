/*
 * Persisted record of one bundle update, mapped to a table through its column annotations and
 * compared by value. packageName and version are the two columns declared non-nullable. The
 * accessors here are uneven: showType has neither getter nor setter, upDesc and backupDownloadUrl
 * are read-only, and fileSize is write-only.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * bundle更新信息数据类
 */
@Table(name = "bundle_update_table")
public class BundleUpdateInfo extends CacheSupport {
    @Column(name = "package_name", nullable = false)
    private String packageName;
    @Column(name = "version", nullable = false)
    private int version;
    @Column(name = "download_url")
    private String downloadUrl;
    @Column(name = "show_type")
    private int showType;
    @Column(name = "up_desc")
    private String upDesc;
    @Column(name = "file_size")
    private String fileSize;
    
    @Column(name = "up_type")
    private int upType;
    
    //文件校验值
    @Column(name = "file_check")
    private String fileCheck;
    
    @Column(name = "path")
    private String path;
    
    @Column(name = "backup_download_url")
    private String backupDownloadUrl;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getBackupDownloadUrl() {
        return backupDownloadUrl;
    }

    public String getUpDesc() {
        return upDesc;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getUpType() {
        return upType;
    }

    public void setUpType(int upType) {
        this.upType = upType;
    }

    public void setFileCheck(String fileCheck) {
        this.fileCheck = fileCheck;
    }

    public String getFileCheck() {
        return fileCheck;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * hashCode is built from the same fields that equals compares.
     */
    @Override
    public int hashCode() {
        // Folds each field in with the usual multiply-by-31 step, and a null string counts as 0.
        // For example, a null packageName with version 2 gives 0*31+2 = 2 before the URL term is
        // added.
        int result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + version;
        result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
        result = 31 * result + showType;
        result = 31 * result + upType;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null && object instanceof BundleUpdateInfo) {
            BundleUpdateInfo otherObject = (BundleUpdateInfo) object;
            // Rows that differ only in description, file size, check value or backup URL still
            // compare equal, so changing only those fields does not make a distinct row for
            // equality or hashing.
            if (StringUtils.isEquals(packageName, otherObject.packageName)
                    && version == otherObject.version
                    && StringUtils.isEquals(downloadUrl, otherObject.downloadUrl)
                    && showType == otherObject.showType
                    && upType == otherObject.upType
                    && StringUtils.isEquals(path, otherObject.path)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Prints only the package, the version and the primary URL. A null URL shows as the text
        // "null", as in packageName = a,version = 5,url = null.
        StringBuffer strBuff = new StringBuffer();
        strBuff.append("packageName = ").append(packageName).append(",");
        strBuff.append("version = ").append(version).append(",");
        strBuff.append("url = ").append(downloadUrl);
        return strBuff.toString();
    }
}
