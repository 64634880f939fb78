package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * One row per first-level category: whether its superscript ("red") mark shows, for the version of
 * the category data it was saved with. The column name is spelled "cagetoryname".
 */
@Table(delCount = 1, name = "biubiucategory")
public class BiuBiuCategoryItem extends CacheSupport {

    /**
     * Unique, so one row per category name; the column name is spelled as it is stored, and
     * renaming it changes the table.
     */
    @Column(unique = true, name = "cagetoryname")
    private String categoryName;
    @Column(name = "redstatus")
    private boolean redStatus;
    @Column(name = "version")
    private String version;

    /**
     * Empty constructor for building rows read back from the table.
     */
    public BiuBiuCategoryItem() {
    }

    public BiuBiuCategoryItem(String categoryName, boolean redStatus, String version) {
        this.categoryName = categoryName;
        this.redStatus = redStatus;
        this.version = version;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isRedStatus() {
        return redStatus;
    }

    public String getVersion() {
        return version;
    }
}
