/*
 * Plain holder for a parsed game-name resource, with its version and list of names, as filled by
 * GameNameResLoader.
 */
package app;

import java.util.List;

/**
 * 游戏命名资源数据
 * 
 */
public class GameNameResData2 {
    public long getVersion() {
        return version;
    }
    
    public void setVersion(long version) {
        this.version = version;
    }
    
    /**
     * Null until setItems is called; the stored list is returned as is.
     */
    public List<String> getItems() {
        return items;
    }
    
    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * 命名资源版本
     */
    long version;
    /**
     * 命名列表
     */
    List<String> items;
}
