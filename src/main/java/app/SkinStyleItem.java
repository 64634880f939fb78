/*
 * Persisted skin style record mapped to the skin_style table, with one column per field. The row
 * id comes from the library base class and is exposed as an int dbId; elsewhere, -1 marks built-in
 * default entries. fromJson fills the server-provided fields but leaves type and the user-unlock
 * flag as they are.
 */
package app;

import com.iflytek.common.util.data.JsonUtils;
import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

import org.json.JSONObject;

@Table(
    name = "skin_style"
)
public class SkinStyleItem extends CacheSupport {
    @Column(
        name = "skin_id"
    )
    private String skinId;
    @Column(
        name = "logo"
    )
    private String logo;
    @Column(
        name = "lock"
    )
    private boolean locked;
    @Column(
        name = "user_unlock"
    )
    private boolean userUnlocked;
    @Column(
        name = "url"
    )
    private String url;
    @Column(
        name = "name"
    )
    private String name;
    @Column(
        name = "type"
    )
    private int type;

    public SkinStyleItem() {
    }

    /**
     * The base object id is cast to int; SkinStyleCache.updateStyle matches rows by this value,
     * and the holders compare styles by it.
     */
    public int getDbId() {
        return (int)getBaseObjId();
    }

    public void setDbId(int dbId) {
        setBaseObjId(dbId);
    }

    public String getSkinId() {
        return this.skinId;
    }

    public String getLogo() {
        return this.logo;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getUrl() {
        return this.url;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isUserUnlocked() {
        return this.userUnlocked;
    }

    public void setUserUnlocked(boolean userUnlocked) {
        this.userUnlocked = userUnlocked;
    }

    /**
     * url is read from the downloadUrl key; type and userUnlocked are not read and keep their
     * current values.
     */
    public void fromJson(JSONObject json) {
        this.skinId = JsonUtils.getStringFromJsonObject(json, "skinId");
        this.logo = JsonUtils.getStringFromJsonObject(json, "logo");
        this.locked = JsonUtils.getBoolFromJsonObject(json, "locked");
        this.url = JsonUtils.getStringFromJsonObject(json, "downloadUrl");
        this.name = JsonUtils.getStringFromJsonObject(json, "name");
    }
}
