/*
 * Keeps custom symbol mappings keyed by their original symbol. It converts them to and from a JSON
 * array of objects with originalSymbol, customShowName and customInputContent fields. parseJson
 * replaces the whole map, addSymbol adds or replaces one entry, and toJson writes the map back
 * out. Entries with any empty field are skipped in both directions. The map stays null until
 * parseJson or addSymbol creates it.
 */
package app;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 符号映射存储
 */
public class SymbolMapStore {

    /** 符号映射存储 */
    private HashMap<String, CustomSymbol> symbolMap = null;


    /**
     * fromJson，解码
     *
     * @param value json字符串
     * @return boolean
     */
    public boolean parseJson(String value) {
        boolean isDecodeOk = false;
        try {
            // Invalid JSON throws before the map is replaced, so the old map stays and false is
            // returned. Once the array parses, a new map is installed; an exception later in the
            // loop, such as a non-object element, leaves a partly filled map and returns false.
            JSONArray jsonArray = new JSONArray(value);
            if (jsonArray != null) {
                JSONObject jsonObj;
                symbolMap = new HashMap<String, CustomSymbol>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObj = jsonArray.optJSONObject(i);
                    String originalSymbol = jsonObj.optString("originalSymbol");
                    String customShowName = jsonObj.optString("customShowName");
                    String customInputContent = jsonObj.optString("customInputContent");
                    if (!TextUtils.isEmpty(originalSymbol) &&
                            !TextUtils.isEmpty(customShowName) &&
                            !TextUtils.isEmpty(customInputContent)) {
                        CustomSymbol symbol = new CustomSymbol(originalSymbol, customShowName,
                                customInputContent);
                        // A later element with the same originalSymbol replaces an earlier one.
                        symbolMap.put(originalSymbol, symbol);
                    }

                }
                isDecodeOk = true;
            }
        } catch (Exception e) {

        }
        return isDecodeOk;
    }

    /**
     * toJson，编码
     *
     * @return String
     */
    public String toJson() {
        String jsonStr = null;
        JSONArray jsonArray = new JSONArray();
        try {
            // A null map throws inside the try, so toJson then returns null instead of "[]".
            // Output order follows HashMap iteration, not insertion order.
            for (Map.Entry<String, CustomSymbol> entry : symbolMap.entrySet()) {
                String originalSymbol = entry.getKey();
                CustomSymbol symbolBean = entry.getValue();
                if (symbolBean == null) {
                    continue;
                }
                // 要显示的文本
                String customShowName = symbolBean.getCustomShowName();
                // 要输入的文本
                String customInputContent = symbolBean.getCustomInputContent();
                if (TextUtils.isEmpty(originalSymbol) ||
                        TextUtils.isEmpty(customShowName) ||
                        TextUtils.isEmpty(customInputContent)) {
                    continue;
                }
                JSONObject json = new JSONObject();
                json.put("originalSymbol", originalSymbol);
                json.put("customShowName", customShowName);
                json.put("customInputContent", customInputContent);
                jsonArray.put(json);
            }

            jsonStr = jsonArray.toString();
        } catch (Exception e) {

        }
        return jsonStr;
    }

    /**
     * 添加新的符号映射关系
     *
     * @param symbol CustomSymbol
     * @return boolean added true，添加成功；或者，已经存在，则false
     */
    public boolean addSymbol(CustomSymbol symbol) {
        if (symbol == null) {
            return false;
        }

        if (symbolMap == null) {
            symbolMap = new HashMap<String, CustomSymbol>();
        }

        CustomSymbol dbSym = symbolMap.get(symbol.getOriginalSymbol());
        // dbSym is null when the key is new. A different mapping stored under the same key is
        // replaced, and true is returned.
        if (symbol.isSameAs(dbSym)) {
            return false;
        }
        symbolMap.put(symbol.getOriginalSymbol(), symbol);
        return true;
    }

    public void clear() {
        if (symbolMap != null) {
            symbolMap.clear();
        }
    }

    public HashMap<String, CustomSymbol> getSymbolMap() {
        // Returns the live map, or null before any parse or add; changes made to it show up in
        // toJson.
        return symbolMap;
    }

}
