/*
 * One row of speech_intensive_res holding a single candidate word in the name column, with
 * maxCount 500. The load task rebuilds the word list from these rows.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * 语音资源实体类
 * 
 */
@Table(name = "speech_intensive_res", maxCount = 500)
public class SpeechIntensiveResRecord extends CacheSupport {

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "name")
    String name;
}
