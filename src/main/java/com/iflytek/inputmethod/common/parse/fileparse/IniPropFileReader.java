package com.iflytek.inputmethod.common.parse.fileparse;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.IniUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 读取 ini 属性文件：[SECTION] 下为 key=value
 */
public class IniPropFileReader {

    /**
     * 读取流（读完关闭），失败返回null
     */
    public HashMap<String, HashMap<String, String>> readPropFile(InputStream in) {
        // Returns null on failure.
        return IniUtils.parseIni(in);
    }

    public HashMap<String, HashMap<String, String>> readPropFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            // If the file disappears between isFile and opening, the FileNotFoundException gives
            // null.
            return readPropFile(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * @param inAssets 路径是否为 assets 内路径
     */
    public HashMap<String, HashMap<String, String>> readPropFile(Context context, String path, boolean inAssets) {
        // A null or empty path returns null without reading.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (inAssets) {
            return IniUtils.parseAssertsIni(context, path);
        }
        return IniUtils.parseIni(path);
    }

    /**
     * @param section 只取该节；为null时取全部
     */
    public HashMap<String, HashMap<String, String>> readPropFile(Context context, String path, Boolean inAssets,
            String section) {
        // A null inAssets is treated as not in assets.
        HashMap<String, HashMap<String, String>> all = readPropFile(context, path,
                inAssets != null && inAssets.booleanValue());
        if (all == null || section == null) {
            return all;
        }
        // If the section is missing, this gives an empty map. null comes back only when the read
        // itself failed.
        HashMap<String, HashMap<String, String>> result = new HashMap<String, HashMap<String, String>>();
        HashMap<String, String> props = all.get(section);
        if (props != null) {
            result.put(section, props);
        }
        return result;
    }
}
