package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * What the user last did with a plan's suggestion for one keyword, and when; the keyword's
 * cooling time is counted from it.
 */
@Table(name = "search_sug_keyword_event")
public class KeywordEvent extends CacheSupport {

    @Column(name = "plan_tag")
    private String planTag;

    @Column(name = "planid")
    private String planId;

    @Column(name = "keyword")
    private String keyword;

    /**
     * Event kind, read back through getState rather than a getType, so callers see it under that
     * name.
     */
    @Column(name = "type")
    private int type;

    /**
     * Moment of the event. getLastTime returns it, and the keyword's cooling time is counted from
     * it.
     */
    @Column(name = "time")
    private long time;

    /**
     * Public no-argument constructor. Fields stay null or 0 until the setters fill each column.
     */
    public KeywordEvent() {
    }

    public void setPlanTag(String planTag) {
        this.planTag = planTag;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The kind of the event as it was stored (1 selects the longer cooling time).
     */
    public int getState() {
        return type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getLastTime() {
        return time;
    }
}
