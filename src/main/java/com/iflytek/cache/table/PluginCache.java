/*
 * Keeps installed content plugins in a SQLite table, one row per plugin_id, with version, type,
 * path and an enable state. Lookups are ordered by update_time descending. The enable-state value
 * 2 is what every enabled-plugin query matches, and 1 is what demoting and disabling write.
 * insertPlugin inserts or updates by plugin_id. Both insertPlugin and enablePlugin first demote
 * the current enabled plugin of the same type if it has a different id, so enabling one plugin
 * switches off another. Each of these methods runs its reads and writes as separate base-class
 * calls without taking the shared lock.
 */
package com.iflytek.cache.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.iflytek.cache.entity.PluginData;

import java.util.ArrayList;

/**
 * 内容插件缓存表</br>
 * 
 * 
 */
public class PluginCache extends CacheTable<PluginData>
{
    public PluginCache(Object locker)
    {
        super(locker);
    }

    @Override
    protected final String getCreateTableSql()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append("plugin_table");
        sb.append(" ( ");
        sb.append("id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, ");
        sb.append("update_time LONG, ");
        sb.append("data_content TEXT, ");
        sb.append("plugin_id TEXT, ");
        sb.append("plugin_path TEXT, ");
        sb.append("plugin_version INTEGER, ");
        sb.append("plugin_min_app INTEGER, ");
        sb.append("plugin_type INTEGER, ");
        sb.append("plugin_enable INTEGER, ");// 是否可用
        sb.append("plugin_launcher INTEGER");// 是否支持打开显示
        sb.append(")");
        return sb.toString();
    }

    @Override
    protected final String getDropTableSql()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE IF EXISTS ");
        sb.append("plugin_table");
        return sb.toString();
    }

    @Override
    protected final ContentValues toContentValues(PluginData dataItem, String table)
    {
        ContentValues values = null;
        if (null == dataItem)
        {
            return values;
        }
        values = new ContentValues();
        // update_time comes from the entity's time, not the clock, so the DESC ordering in the
        // queries follows the value the caller supplied.
        values.put("update_time", dataItem.getTime());
        values.put("data_content", dataItem.getContent());
        values.put("plugin_id", dataItem.getPluginId());
        values.put("plugin_path", dataItem.getPath());
        values.put("plugin_type", dataItem.getPluginType());
        values.put("plugin_version", dataItem.getVersion());
        values.put("plugin_min_app", dataItem.getMinAppVersion());
        values.put("plugin_enable", dataItem.getEnableState());
        values.put("plugin_launcher", dataItem.isSupportLauncher());
        return values;
    }

    @Override
    protected final PluginData fromCursor(Cursor cursor, String table)
    {
        PluginData dataItem = null;
        if (null == cursor)
        {
            return dataItem;
        }
        dataItem = new PluginData();
        dataItem.setContent(cursor.getString(cursor.getColumnIndexOrThrow("data_content")));
        // Besides the plugin fields, the autoincrement id and update_time are restored too, so
        // every column this class uses comes back.
        dataItem.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
        dataItem.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("update_time")));
        dataItem.setPluginId(cursor.getString(cursor.getColumnIndexOrThrow("plugin_id")));
        dataItem.setPath(cursor.getString(cursor.getColumnIndexOrThrow("plugin_path")));
        dataItem.setPluginType(cursor.getInt(cursor.getColumnIndexOrThrow("plugin_type")));
        dataItem.setVersion(cursor.getInt(cursor.getColumnIndexOrThrow("plugin_version")));
        dataItem.setMinAppVersion(cursor.getInt(cursor.getColumnIndexOrThrow("plugin_min_app")));
        dataItem.setEnableState(cursor.getInt(cursor.getColumnIndexOrThrow("plugin_enable")));
        dataItem.setSupportLauncher(cursor.getInt(cursor.getColumnIndexOrThrow("plugin_launcher")));
        return dataItem;
    }

    public int getPluginSize()
    {
        return getTableSize("plugin_table");
    }

    /**
     * 获取所有安装内容插件信息</br>
     * 
     * @return
     */
    public ArrayList<PluginData> getAllInstallPlugin()
    {
        return queryList(null, null, "update_time DESC", "plugin_table");
    }

    /**
     * 根据插件类型获取插件信息列表</br>
     * 
     * @param type
     * @return
     */
    public ArrayList<PluginData> getPluginWithType(int type)
    {
        return queryList("plugin_type = ? ", new String[] { String.valueOf(type) }, "update_time DESC", "plugin_table");
    }

    /**
     * 获取当前可用的内容插件</br>
     * 
     * @return
     */
    public ArrayList<PluginData> getAllEnablePlugin()
    {
        return queryList("plugin_enable = ? ", new String[] { String.valueOf(2) },
                "update_time DESC", "plugin_table");
    }

    /**
     * 获取当前可用的内容插件</br>
     * 
     * @return
     */
    public PluginData getEnablePlugin(int pluginType)
    {
        // Passing update_time DESC puts the row with the largest update_time first when several
        // enabled plugins share the type.
        return queryFirst("plugin_type = ?  AND plugin_enable = ? ",
                new String[] { String.valueOf(pluginType), String.valueOf(2) },
                "update_time DESC", "plugin_table");
    }

    /**
     * 根据id获取插件信息</br>
     * 
     * @param id
     * @return
     */
    public PluginData getPluginWithId(String id)
    {
        return queryFirst("plugin_id = ? ", new String[] { id }, null, "plugin_table");
    }

    /**
     * 插入一个内容插件信息</br>
     * 
     * @param plugin
     */
    public void insertPlugin(PluginData plugin)
    {
        if (null == plugin)
        {
            return;
        }
        // When the incoming plugin is enabled, the enabled plugin of the same type is demoted to 1
        // first, unless its id is the same ignoring case. getPluginId must be non-null here
        // because equalsIgnoreCase is called on it.
        if (plugin.isEnable())
        {
            PluginData enablePlugin = getEnablePlugin(plugin.getType());
            if (enablePlugin != null && !plugin.getPluginId().equalsIgnoreCase(enablePlugin.getPluginId()))
            {
                enablePlugin.setEnableState(1);
                updatePlugin(enablePlugin);
            }
        }
        // Whether the plugin already exists is decided by plugin_id, so installing the same plugin
        // again overwrites its row instead of adding a duplicate. For example, inserting id abc
        // twice gives one insertRow and then one updatePlugin.
        PluginData tmp = getPluginWithId(plugin.getPluginId());
        if (null == tmp)
        {
            insertRow(plugin, "plugin_table");
        }
        else
        {
            // 已经安装了是更新信息
            updatePlugin(plugin);
        }
    }

    public void deletePlugin(String pluginId)
    {
        // Removes every row with this plugin id.
        deleteRows("plugin_id = ?", new String[] { pluginId }, "plugin_table");
    }

    public int updatePlugin(PluginData data)
    {
        // Rewrites every mapped column from the entity, including update_time and the enable
        // state, for rows with this plugin id. A null data throws NullPointerException.
        return updateRows(data, "plugin_id = ? ", new String[] { data.getPluginId() }, "plugin_table");
    }

    /**
     * 启用一个插件，禁用其它插件</br>
     * 
     * @param plugin
     */
    public void enablePlugin(PluginData plugin)
    {
        String id = plugin.getPluginId();
        // Demotes the enabled plugin of the same type first, then writes the given plugin as it
        // is. It becomes the enabled one only if the caller already set its state to 2.
        PluginData enablePlugin = getEnablePlugin(plugin.getType());
        if (enablePlugin != null && !id.equalsIgnoreCase(enablePlugin.getPluginId()))
        {
            enablePlugin.setEnableState(1);
            updatePlugin(enablePlugin);
        }
        updateRows(plugin, "plugin_id = ? ", new String[] { id }, "plugin_table");
    }

    /**
     * 禁用一个内容插件</br>
     * 
     * @param plugin
     */
    public void disablePlugin(PluginData plugin)
    {
        // Only the enable state of the passed object is changed, but all its other fields are
        // written to the row as well.
        plugin.setEnableState(1);
        updateRows(plugin, "plugin_id = ? ", new String[] { plugin.getPluginId() }, "plugin_table");
    }
}
