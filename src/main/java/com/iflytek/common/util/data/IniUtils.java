package com.iflytek.common.util.data;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ini 文件读写：[SECTION] 下为 key=value，以 ; 或 # 开头的行为注释
 */
public final class IniUtils {

    private IniUtils() {
    }

    /**
     * A missing path, a path that is not a regular file, or a read error all give null.
     */
    public static HashMap<String, HashMap<String, String>> parseIni(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try {
            // The stream is closed by parseIni(InputStream).
            return parseIni(new FileInputStream(path));
        } catch (IOException e) {
            return null;
        }
    }

    public static HashMap<String, HashMap<String, String>> parseAssertsIni(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return parseIni(context.getAssets().open(path));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 解析 ini 流（读完关闭），出错返回null
     */
    public static HashMap<String, HashMap<String, String>> parseIni(InputStream in) {
        if (in == null) {
            return null;
        }
        // Section and key order follow the file, even though the declared return type is HashMap.
        LinkedHashMap<String, HashMap<String, String>> result = new LinkedHashMap<String, HashMap<String, String>>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            HashMap<String, String> section = null;
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (first) {
                    first = false;
                    // A UTF-8 byte order mark is stripped from the first line only. Without this,
                    // a leading "[SECTION]" would not start with '['.
                    if (line.length() > 0 && line.charAt(0) == '\uFEFF') {
                        line = line.substring(1);
                    }
                }
                line = line.trim();
                if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                // A section name that appears again reuses its existing map, so its keys merge,
                // and a repeated key keeps the last value.
                if (line.startsWith("[") && line.endsWith("]")) {
                    String name = line.substring(1, line.length() - 1).trim();
                    section = result.get(name);
                    if (section == null) {
                        section = new LinkedHashMap<String, String>();
                        result.put(name, section);
                    }
                    continue;
                }
                int index = line.indexOf('=');
                // Lines with no '=' or with an empty key are dropped. Pairs that come before any
                // section header are also dropped.
                if (index <= 0 || section == null) {
                    continue;
                }
                // Only the first '=' splits the line, so a value may itself contain '='.
                section.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
            }
        } catch (IOException e) {
            // On a read error, any sections already parsed are discarded.
            return null;
        } finally {
            // Closing the reader also closes the wrapped stream. If the reader was never built,
            // the stream is closed directly, so it is closed on every path.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            } else {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return result;
    }

    /**
     * 把分节数据写成 ini 文件
     */
    public static boolean saveHashMapIni(HashMap<String, HashMap<String, String>> data, String path,
            boolean overwrite) {
        if (data == null || TextUtils.isEmpty(path)) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        // Keys and values are written without escaping. A value containing a newline, or a key
        // containing '=', will not read back unchanged. An empty or null section still gets its
        // header.
        for (Map.Entry<String, HashMap<String, String>> section : data.entrySet()) {
            sb.append('[').append(section.getKey()).append("]\n");
            if (section.getValue() != null) {
                for (Map.Entry<String, String> entry : section.getValue().entrySet()) {
                    sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue())
                            .append('\n');
                }
            }
            sb.append('\n');
        }
        return FileUtils.writeStringToFile(sb.toString(), path, overwrite, false);
    }
}
