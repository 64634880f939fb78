/*
 * One row of game_name_res holding a single game name in the name column. The table annotation
 * sets maxCount to 500.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * 游戏名称实体类
 * 
 */
@Table(name = "game_name_res", maxCount = 500)
public class GameNameRecord extends CacheSupport {

    public String getName() {
        return name;
    } 

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "name")
    String name;
}
