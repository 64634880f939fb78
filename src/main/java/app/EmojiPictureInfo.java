package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * A doutu picture installed on the sdcard, as DoutuDataManager indexes it: id, resource id, name,
 * the folder and file it lies in, its md5, its type (1 still, 7 moving), an extra text, and the
 * JSON list of the apps it can be sent to.
 */
@Table(name = "doutu_picture_table")
public class EmojiPictureInfo extends CacheSupport {

    /**
     * Field and column names differ: id maps to pic_id, resId to res_id, fileName to file_name.
     * Queries use the column names.
     */
    @Column(name = "pic_id")
    private String id;
    @Column(name = "res_id")
    private String resId;
    @Column(name = "name")
    private String name;
    @Column(name = "file_name")
    private String fileName;
    @Column(name = "directory")
    private String directory;
    @Column(name = "md5")
    private String md5;
    @Column(name = "type")
    private int type;
    @Column(name = "extra")
    private String extra;
    /**
     * JSON text kept as it is. It must be parsed before the app list can be read.
     */
    @Column(name = "support_packages")
    private String supportPackages;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Ends with a separator, so the file name can be appended directly.
     */
    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSupportPackages() {
        return supportPackages;
    }

    public void setSupportPackages(String supportPackages) {
        this.supportPackages = supportPackages;
    }
}
