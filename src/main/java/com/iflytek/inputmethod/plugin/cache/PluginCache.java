/*
 * Stores and reads PluginSummary rows in the plugin database, keyed by the plugin_id column. save
 * and update share one rule. A new id is inserted. An existing id is overwritten only when the
 * incoming version is equal or higher, so a stored row never moves to an older version.
 */
package com.iflytek.inputmethod.plugin.cache;

import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery;

import java.util.List;

/**
 * 插件信息Cache
 */
public class PluginCache extends DataCache<PluginSummary> {

    /**
     * 添加插件数据，如果已经存在该插件，仅在版本不低于已有版本时更新
     *
     * @param data
     *            插件数据
     */
    public void save(final PluginData data) {
        // Looks up the stored row for this id to decide between insert and update.
        PluginSummary ps = getPluginSummary(data.getPluginId());
        if (null == ps) {
            syncSave(data.getPluginSummary());
        } else {
            // An equal version still overwrites. For example, stored 3 with incoming 3 updates,
            // while stored 3 with incoming 2 leaves the row as it is.
            if (data.getPluginVersion() >= ps.mPluginVersion) {
                syncUpdate(data.getPluginSummary(), "plugin_id = ?", data.getPluginId());
            }
        }
    }

    /**
     * 获取插件简介信息
     *
     * @param id
     *            -插件ID
     * @return 插件简介
     */
    public PluginSummary getPluginSummary(String id) {
        // Returns the first row whose plugin_id matches, or null when there is none.
        PluginSummary ps = syncFindFirst(PluginSummary.class, new ClusterQuery.Builder().where("plugin_id = ?", id).build());
        return (null == ps) ? null : ps;
    }

    // 删除插件信息
    public void delete(String id) {
        // Removes only the rows with this plugin_id.
        syncDelete(PluginSummary.class, "plugin_id = ?", id);
    }

    /**
     * 删除数据项
     */
    public void deleteAll() {
        // Passing no condition clears every PluginSummary row.
        syncDelete(PluginSummary.class);
    }

    /**
     * 更新本地数据库
     *
     * @param data
     *            -插件数据
     */
    public void update(final PluginData data) {
        // Uses the same insert-or-newer-version rule as save.
        PluginSummary ps = getPluginSummary(data.getPluginId());
        if (null == ps) {
            syncSave(data.getPluginSummary());
        } else {
            if (data.getPluginVersion() >= ps.mPluginVersion) {
                syncUpdate(data.getPluginSummary(), "plugin_id = ?", data.getPluginId());
            }
        }
    }

    /**
     * 查询所有本地数据库记录
     *
     * @return 查询的结果集
     */
    public List<PluginSummary> getAllDatas() {
        // Called with a null query, so no filter is applied.
        List<PluginSummary> list = syncFind(PluginSummary.class, null);
        return list;
    }

    @Override
    public void close() {
        super.close();
    }
}
