package com.iflytek.inputmethod.depend.email.module;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * 邮箱候选记录：邮箱内容（或以"@"开头的后缀）、使用次数、最近使用时间、类型（2 表示后缀）。
 * 自然排序：使用次数多的在前，次数相同时最近使用的在前。
 */
@Table(name = "email_data")
public class ParsedEmail extends CacheSupport implements Comparable<ParsedEmail> {

    @Column(name = "data_content")
    String emailContent;

    @Column(name = "count")
    int count;

    @Column(name = "update_time")
    long updateTime;

    @Column(name = "type")
    int type;

    public String getEmailContent() {
        return emailContent;
    }

    public void setEmailContent(String emailContent) {
        this.emailContent = emailContent;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Does not touch updateTime; a caller recording a use sets it itself.
     */
    public void addCount() {
        count++;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 数据库中的行id
     */
    public long getDbId() {
        return getBaseObjId();
    }

    public void setDbId(long id) {
        setBaseObjId(id);
    }

    @Override
    public int compareTo(ParsedEmail another) {
        if (count != another.count) {
            return count > another.count ? -1 : 1;
        }
        if (updateTime != another.updateTime) {
            return updateTime > another.updateTime ? -1 : 1;
        }
        return 0;
    }
}
