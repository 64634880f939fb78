/*
 * Reads the speech word resource as JSON from the app assets or a file path and parses it into
 * SpeechIntensiveResData. The JSON must be an object whose SpeechIntensiveRes member holds a long
 * version and a datas array of strings. init and recycle do nothing, and get returns this
 * instance.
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
public class SpeechIntensiveResLoader implements SpeechIntensiveResProvider,
        IBusinessEntity<Object> {

    public SpeechIntensiveResLoader(Context context) {
        mContext = context;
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
        return this;
    }

    /**
     * Returns null for an empty path, a file-system file that does not exist, or content that does
     * not parse.
     */
    @Override
    public SpeechIntensiveResData getSpeechIntensiveRes(String filePath, boolean isAssetsFile) {
        SpeechIntensiveResData res = null;
        if (!TextUtils.isEmpty(filePath)) {
            if (isAssetsFile) {
                String jsonStr = FileUtils.readStringFromAssetsFile(mContext, filePath);
                res = parseSpeechRes(jsonStr);
            } else {
                File configFile = new File(filePath);
                if (configFile.exists()) {
                    String jsonStr = FileUtils.readStringFromFile(configFile);
                    res = parseSpeechRes(jsonStr);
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
    private SpeechIntensiveResData parseSpeechRes(String jsonStr) {
        SpeechIntensiveResData data = null;
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject Json = new JSONObject(jsonStr);
                // A missing SpeechIntensiveRes, version or datas member throws JSONException. The
                // catch absorbs it, so the method returns null.
                JSONObject SpeechIntensiveRes = Json.getJSONObject("SpeechIntensiveRes");
                long version = SpeechIntensiveRes.getLong("version");
                JSONArray datas = SpeechIntensiveRes.getJSONArray("datas");
                // {"SpeechIntensiveRes":{"version":7,"datas":["x",""]}} gives version 7 and
                // resources [x]; an empty datas array gives null.
                if (datas != null && datas.length() > 0) {
                    data = new SpeechIntensiveResData();
                    List<String> items = new ArrayList<String>();
                    for (int i = 0; i < datas.length(); i++) {
                        String info = datas.getString(i);
                        if (!TextUtils.isEmpty(info)) {
                            items.add(info);
                        }
                    }
                    data.setVersion(version);
                    data.setResources(items);
                }
            }
        } catch (Exception e) {
        }
        // Null on any failure, which the load task and applyResource both treat as no resource.
        return data;
    }

    private Context mContext;
}
