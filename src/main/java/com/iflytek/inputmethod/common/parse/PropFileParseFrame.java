package com.iflytek.inputmethod.common.parse;

import android.content.Context;
import android.util.SparseArray;

import app.PropParserSetImpl;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.parse.entity.PropAttributeCoverType;
import com.iflytek.inputmethod.common.parse.fileparse.IniPropFileReader;
import com.iflytek.inputmethod.common.parse.interfaces.IBaseDataParser;
import com.iflytek.inputmethod.common.parse.interfaces.IParserSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 属性文件解析框架：子类登记解析器（序号 → 解析器）与各序号要查找的属性文件，
 * 再按“序号 + 数据标识（ini 节名）”取得解析后的数据对象。
 * 读入的属性文件（中间数据）与解析结果按需缓存。
 */
public abstract class PropFileParseFrame {

    private static final String TAG = "PropFileParseFrame";

    /**
     * 解析结果缓存：来源文件 → 数据标识 → 数据对象
     */
    public static class ParserDataPool {
        private final HashMap<String, HashMap<String, Object>> mPool = new HashMap<String, HashMap<String, Object>>();

        public synchronized Object getData(String from, String key) {
            HashMap<String, Object> map = mPool.get(from);
            return map != null ? map.get(key) : null;
        }

        public synchronized void addData(String from, String key, Object data) {
            HashMap<String, Object> map = mPool.get(from);
            if (map == null) {
                map = new HashMap<String, Object>();
                mPool.put(from, map);
            }
            map.put(key, data);
        }

        public synchronized void clear() {
            mPool.clear();
        }
    }

    public final SparseArray<ArrayList<String>> mSearchPaths = new SparseArray<ArrayList<String>>();
    public final SparseArray<IBaseDataParser> mParsers = new SparseArray<IBaseDataParser>();
    public final ParserDataPool mParserDataPool = new ParserDataPool();
    public final IParserSet mIParserSetImpl = new PropParserSetImpl(this, null);

    /**
     * 已读入的属性文件：路径 → 节名 → 属性
     */
    private final HashMap<String, HashMap<String, HashMap<String, String>>> mMiddleData =
            new HashMap<String, HashMap<String, HashMap<String, String>>>();
    private final Set<String> mNeedLoggingPaths = new HashSet<String>();
    private final IniPropFileReader mReader = new IniPropFileReader();

    public PropFileParseFrame() {
    }

    // ---------------------------------------------------------------- for subclasses

    /**
     * 读取 assets 中的属性文件所用的 Context；不读 assets 的子类可不提供
     */
    public Context getApplacationContext() {
        return null;
    }

    /**
     * 属性文件是否在 assets 中
     */
    public abstract boolean isFilesInAssets();

    public boolean isFilesInAssets(String filePath) {
        return isFilesInAssets();
    }

    /**
     * 是否缓存解析结果
     */
    public boolean isCacheParsedData() {
        return false;
    }

    public PropAttributeCoverType getCorverType() {
        return PropAttributeCoverType.none;
    }

    /**
     * 登记全部解析器
     */
    public abstract void registerAllDataParser();

    public void init() {
        registerAllDataParser();
    }

    public void recycle() {
        unRegisteAllParsers();
        unRegisteParserSearchPath();
        clearAllMiddleData();
        clearAllPasedData();
    }

    public Object get() {
        return null;
    }

    // ---------------------------------------------------------------- registration

    public void registeDataParser(int index, IBaseDataParser parser) {
        mParsers.put(index, parser);
    }

    public void unRegisteAllParsers() {
        mParsers.clear();
    }

    public void registeParserSearchPath(int index, String path) {
        ArrayList<String> paths = mSearchPaths.get(index);
        if (paths == null) {
            paths = new ArrayList<String>();
            mSearchPaths.put(index, paths);
        }
        if (path != null && !paths.contains(path)) {
            paths.add(path);
        }
    }

    public void registeParserSearchPath(int index, ArrayList<String> paths) {
        if (paths == null) {
            mSearchPaths.remove(index);
            return;
        }
        mSearchPaths.put(index, new ArrayList<String>(paths));
    }

    public void unRegisteParserSearchPath() {
        mSearchPaths.clear();
    }

    public void addNeedLoggingPath(String path) {
        mNeedLoggingPaths.add(path);
    }

    public void clearNeedLoggingPath() {
        mNeedLoggingPaths.clear();
    }

    // ---------------------------------------------------------------- data

    /**
     * 取序号为 index 的解析器对数据标识 keyTab 的解析结果
     */
    public Object getParserResult(int index, String keyTab) {
        if (mParsers.size() == 0) {
            registerAllDataParser();
        }
        return mIParserSetImpl.getParserData(index, keyTab, null);
    }

    /**
     * 取属性文件 filePath 中节 tag 的属性；文件读入后缓存
     */
    public HashMap<String, String> getPropsOfTag(String filePath, String tag) {
        if (filePath == null || tag == null) {
            return null;
        }
        HashMap<String, HashMap<String, String>> file;
        synchronized (mMiddleData) {
            file = mMiddleData.get(filePath);
            if (file == null && !mMiddleData.containsKey(filePath)) {
                file = mReader.readPropFile(getApplacationContext(), filePath, isFilesInAssets(filePath));
                mMiddleData.put(filePath, file);
                if (file == null && mNeedLoggingPaths.contains(filePath) && Logging.isDebugLogging()) {
                    Logging.e(TAG, "read prop file failed: " + filePath);
                }
            }
        }
        return file != null ? file.get(tag) : null;
    }

    /**
     * 按登记顺序合并多个文件中的同一节（后面的覆盖前面的），mergePropData 中的项补在未出现的键上
     */
    public HashMap<String, String> mergeProp(HashMap<String, String> mergePropData,
            ArrayList<HashMap<String, String>> propList) {
        HashMap<String, String> result = new HashMap<String, String>();
        if (propList != null) {
            for (HashMap<String, String> props : propList) {
                if (props != null) {
                    result.putAll(props);
                }
            }
        }
        if (mergePropData != null) {
            for (java.util.Map.Entry<String, String> entry : mergePropData.entrySet()) {
                if (!result.containsKey(entry.getKey())) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }

    public void clearMiddleData(String filePath) {
        synchronized (mMiddleData) {
            mMiddleData.remove(filePath);
        }
    }

    public void clearAllMiddleData() {
        synchronized (mMiddleData) {
            mMiddleData.clear();
        }
    }

    public void clearAllPasedData() {
        mParserDataPool.clear();
    }
}
