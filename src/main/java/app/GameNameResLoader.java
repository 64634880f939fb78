/*
 * Loads the game-name resource as JSON, from the app assets or from a file path, and parses it
 * into GameNameResData2. The JSON must be an object whose GameNameRes member holds a long version
 * and a datas array of strings. init and recycle do nothing, and get returns this instance through
 * asProvider.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据加载类
 * 
 */
public class GameNameResLoader implements GameNameResProvider, IBusinessEntity<Object> {

    public GameNameResLoader(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        // do nothing
    }

    @Override
    public void recycle() {
        // do nothing
    }

    @Override
    public Object get() {
        return asProvider();
    }

    public GameNameResProvider asProvider() {
        return this;
    }

    /**
     * Returns null for an empty path, a file-system file that does not exist, or content that does
     * not parse. Asset reads are not checked for existence first; empty content parses to null.
     */
    @Override
    public GameNameResData2 getGameNameRes(String filePath, boolean fromAssets) {
        GameNameResData2 res = null;
        if (!TextUtils.isEmpty(filePath)) {
            if (fromAssets) {
                String jsonStr = FileUtils.readStringFromAssetsFile(context, filePath);
                res = parseGameNameRes(jsonStr);
            } else {
                File configFile = new File(filePath);
                if (configFile.exists()) {
                    String jsonStr = FileUtils.readStringFromFile(configFile);
                    res = parseGameNameRes(jsonStr);
                }
            }
        }
        return res;
    }

    /**
     * json数据解析
     * 
     * @param jsonStr
     *            数据
     * @return data
     */
    private GameNameResData2 parseGameNameRes(String jsonStr) {
        GameNameResData2 data = null;
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                // A missing GameNameRes, version or datas member makes the org.json getters throw
                // JSONException. The catch below absorbs it and the method returns null.
                JSONObject Json = new JSONObject(jsonStr);
                if (Json != null) {
                    JSONObject GameNameRes = Json.getJSONObject("GameNameRes");
                    long version = GameNameRes.getLong("version");
                    if (GameNameRes != null) {
                        JSONArray datas = GameNameRes.getJSONArray("datas");
                        // An empty datas array gives null rather than an object with no items.
                        if (datas != null && datas.length() > 0) {
                            data = new GameNameResData2();
                            List<String> items = new ArrayList<String>();
                            // For {"GameNameRes":{"version":3,"datas":["a","","b"]}} the loop
                            // keeps a and b, giving version 3 with items [a, b].
                            for (int i = 0; i < datas.length(); i++) {
                                String info = datas.getString(i);
                                if (!TextUtils.isEmpty(info)) {
                                    items.add(info);
                                }
                            }
                            data.setVersion(version);
                            data.setItems(items);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Null on any exception or missing data; errors are not reported to the caller.
        return data;
    }

    private Context context;
}
