package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * 表情使用历史记录：一条记录对应一个用过的表情帧
 */
@Table(name = "emoji_history", maxCount = 100, delCount = 1)
public class EmojiHistoryItem extends CacheSupport {

    /**
     * The history's key. Saving a record through EmojiHistoryCache first deletes any record with
     * the same content.
     */
    @Column(name = "content")
    String content;

    @Column(name = "name")
    String name;

    @Column(name = "hint")
    String hint;

    @Column(name = "label")
    String label;

    @Column(name = "dir_name")
    String dirName;

    @Column(name = "path")
    String path;

    @Column(name = "gif_path")
    String gifPath;

    @Column(name = "preview_path")
    String previewPath;

    @Column(name = "assets")
    boolean assets;

    @Column(name = "animated")
    boolean animated;

    /**
     * EmojiHistoryCache.commit stores the commit location here.
     */
    @Column(name = "type")
    int type;

    /**
     * Milliseconds from System.currentTimeMillis at commit. The history sorts on this column,
     * newest first.
     */
    @Column(name = "time")
    long time;

    @Column(name = "support_json")
    String supportJson;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The text a text expression commits: its content.
     */
    public String getText() {
        // Reads the same field as getContent, so the two always agree.
        return content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getGifPath() {
        return gifPath;
    }

    public void setGifPath(String gifPath) {
        this.gifPath = gifPath;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public boolean isAssets() {
        return assets;
    }

    public void setAssets(boolean assets) {
        this.assets = assets;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSupportJson() {
        return supportJson;
    }

    public void setSupportJson(String supportJson) {
        this.supportJson = supportJson;
    }

    /**
     * The row's id, which orders records by when they were stored.
     */
    public int getIndex() {
        // Narrowed to int. An id above Integer.MAX_VALUE wraps to a negative value and no longer
        // sorts by store order.
        return (int) getBaseObjId();
    }
}
