package app;

import com.iflytek.inputmethod.blc.entity.SmsItem;
import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * One saved greeting message (SmsItem) as a row of the greetings table.
 */
@Table(name = "greetings_table")
public class GreetingsRecord extends CacheSupport {

    @Column(name = "sms_id")
    private int id;
    @Column(name = "class_id")
    private int classId;
    @Column(name = "title")
    private String title;
    @Column(name = "content")
    private String content;
    @Column(name = "category_id")
    private long categoryId;
    @Column(name = "valid_period")
    private long validPeriod;
    @Column(name = "refresh_time")
    private long refreshTime;

    public GreetingsRecord() {
    }

    /**
     * The item must not be null. Every column is copied from it, including the id and the times.
     */
    public GreetingsRecord(SmsItem item) {
        id = item.mId;
        classId = item.mClassId;
        title = item.mTitle;
        content = item.mContent;
        categoryId = item.mCatergoryId;
        validPeriod = item.mValidPeriod;
        refreshTime = item.mRefreshTime;
    }

    public SmsItem toSmsItem() {
        // The cast keeps only the low 32 bits of categoryId, so a stored category id outside the
        // int range does not come back unchanged.
        return new SmsItem(id, title, content, classId, (int) categoryId, validPeriod, refreshTime);
    }
}
