/*
 * One row of user_correction holding one correction text in column ct, with maxCount 200.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * 用户纠错内容实体类
 * 
 */
@Table(name = "user_correction", maxCount = 200)
public class UserCorrectionRecord extends CacheSupport {

    public String getContent() {
        return content;
    } 

    public void setContent(String content) {
        this.content = content;
    }
    
    @Column(name = "ct")
    String content;
}
