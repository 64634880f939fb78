package com.iflytek.inputmethod.common.parse.fileparse;

import android.content.Context;

import com.iflytek.common.util.data.IniUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 一个已读入内存的 ini 文件
 */
public class IniFile {

    /**
     * 全部节：节名 → 属性
     */
    public HashMap<String, HashMap<String, String>> mPropertiesMap;

    /**
     * 读取时是否出错
     */
    private boolean mExp;

    public IniFile(InputStream in) {
        mPropertiesMap = IniUtils.parseIni(in);
        ensure();
    }

    /**
     * @param inAssets 路径是否为 assets 内路径
     */
    public IniFile(Context context, String path, boolean inAssets) {
        mPropertiesMap = inAssets ? IniUtils.parseAssertsIni(context, path) : IniUtils.parseIni(path);
        ensure();
    }

    private void ensure() {
        if (mPropertiesMap == null) {
            mExp = true;
            mPropertiesMap = new LinkedHashMap<String, HashMap<String, String>>();
        }
    }

    public boolean isExp() {
        return mExp;
    }

    /**
     * 全部节（可直接修改）
     */
    public HashMap<String, HashMap<String, String>> getAllProperties() {
        return mPropertiesMap;
    }

    public HashMap<String, String> getProperties(String section) {
        return mPropertiesMap.get(section);
    }

    /**
     * 并入另一个文件的各节：同名节逐项合并，other 的值覆盖本文件的
     */
    public void merge(IniFile other) {
        if (other == null) {
            return;
        }
        for (java.util.Map.Entry<String, HashMap<String, String>> entry : other.mPropertiesMap.entrySet()) {
            HashMap<String, String> mine = mPropertiesMap.get(entry.getKey());
            if (mine == null) {
                mPropertiesMap.put(entry.getKey(), new LinkedHashMap<String, String>(entry.getValue()));
            } else {
                mine.putAll(entry.getValue());
            }
        }
    }

    /**
     * 并入另一个文件的各节，每节先交给 function 处理（可改写属性）；function 返回新节名时以新名并入
     */
    public void mergeAndApply(IniFile other, PropertyFunction function) {
        if (other == null) {
            return;
        }
        for (java.util.Map.Entry<String, HashMap<String, String>> entry : other.mPropertiesMap.entrySet()) {
            HashMap<String, String> params = new LinkedHashMap<String, String>(entry.getValue());
            String key = function != null ? function.apply(entry.getKey(), params) : null;
            String name = key != null ? key : entry.getKey();
            HashMap<String, String> mine = mPropertiesMap.get(name);
            if (mine == null) {
                mPropertiesMap.put(name, params);
            } else {
                mine.putAll(params);
            }
        }
    }

    /**
     * 释放已读入的内容
     */
    public void freeProperties() {
        mPropertiesMap.clear();
    }
}
