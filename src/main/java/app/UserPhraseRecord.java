/*
 * A database row in userphrase_table holding a content string and an update time. It is also
 * Serializable.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

import java.io.Serializable;

/**
 * 用户短语db数据
 * 
 */
@Table(name = "userphrase_table")
public class UserPhraseRecord extends CacheSupport implements Serializable
{

    @Column(name = "data_content")
    protected String dataContent;

    @Column(name = "update_time")
    protected long updateTime = System.currentTimeMillis();

    /**
     * A fixed serialVersionUID lets objects serialized before a compatible class change still be
     * read.
     */
    private static final long serialVersionUID = -8087064586870208284L;

    public UserPhraseRecord()
    {
    }

    public String getDataContent()
    {
        return dataContent;
    }
}
