/*
 * Reads the plugin backup file "backup.ini" from the plugin files directory into a list of
 * CompatPluginData, and deletes that file on request. init parses the file once. Each INI section
 * becomes one item, and the section name is used as the plugin id. getAllPluginItems then returns
 * the list that init built.
 */
package com.iflytek.inputmethod.plugin.backup;

import android.content.Context;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.common.parse.fileparse.IniPropFileReader;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.data.CompatPluginData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 插件备份信息管理
 */
public class PluginBackupMgr {
    /**
     * Used only to locate the plugin files directory.
     */
    private Context mContext;
    /**
     * Set on the first call to init, so the file is read at most once per instance.
     */
    private boolean mInited;
    /**
     * Stays null until at least one section parses to a non-null item.
     */
    private List<CompatPluginData> mCompatPluginDatas;
    private static final String PLUGIN_BACKUP_FILE_NAME = "backup.ini";

    public PluginBackupMgr(Context context) {
        mContext = context;
    }

    /**
     * Returns null before init, when the file is absent, or when no section produced an item.
     */
    public List<CompatPluginData> getAllPluginItems() {
        return mCompatPluginDatas;
    }

    public void init() {
        if (!mInited) {
            // The flag is set before any reading, so a failed or empty read is not retried by a
            // later call.
            mInited = true;
            // The file name is appended straight to the directory string with no separator added.
            String backUpFilePath = PluginUtils.getFilesPluginDir(mContext) + PLUGIN_BACKUP_FILE_NAME;
            File backUpFile = new File(backUpFilePath);
            if (backUpFile.exists()) {
                IniPropFileReader iniPropFileReader = new IniPropFileReader();
                // The outer map is keyed by section name, and each inner map holds that section's
                // key/value pairs.
                HashMap<String, HashMap<String, String>> content = iniPropFileReader.readPropFile(backUpFile);
                if (content != null) {
                    PluginBackupItemParser pluginItemParser = new PluginBackupItemParser();
                    CompatPluginData pluginData;
                    for (Map.Entry<String, HashMap<String, String>> iter : content.entrySet()) {
                        pluginData = pluginItemParser.getParserResult(iter.getValue(), null);
                        if (pluginData != null) {
                            // The section name is the plugin id, because the parser itself never
                            // sets the id.
                            pluginData.setPluginId(iter.getKey());
                            if (mCompatPluginDatas == null) {
                                mCompatPluginDatas = new ArrayList<CompatPluginData>();
                            }
                            if (!mCompatPluginDatas.contains(pluginData)) {
                                mCompatPluginDatas.add(pluginData);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除备份插件信息
     */
    public static void deleteBackUpFile(final Context context) {
        // Builds the same path as init before deleting the file.
        String backUpFilePath = PluginUtils.getFilesPluginDir(context) + PLUGIN_BACKUP_FILE_NAME;
        FileUtils.deleteFile(backUpFilePath);
    }
}
