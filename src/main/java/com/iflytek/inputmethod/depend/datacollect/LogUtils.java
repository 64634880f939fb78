/*
 * Static helpers used by the log pipeline: splitting an upload quota among log types, mapping
 * numeric log-type codes to names, turning `key:value;...` op-log strings and flat JSON objects
 * into JSON or maps, bubble sorts that reorder a companion index array in step, a split that keeps
 * escaped separators, minute differences, character filtering and `Integer`/`int` array
 * conversion. The methods share no state. Several of them modify or return the caller's arrays
 * instead of copies.
 */
package com.iflytek.inputmethod.depend.datacollect;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.iflytek.common.util.log.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具。
 */
public class LogUtils {

    /**
     * Minutes in one day: 24 × 60 = 1440.
     */
    public static final long ONE_DAY_MINUTE = 24 * 60;
    
    // 根据不同的类型，计算出上传的日志数量 
    public static int[] assignTypeSize(int[] oldTypes, int limitSize) {
        // A zero limit is rejected with an exception. An empty `oldTypes` with a positive total
        // cannot occur, and a non-empty array is required for the division below.
        if (0 == limitSize) {
            throw new NullPointerException("allLogUploadNumber is not zero");
        }
        int[] typeCounts = oldTypes;
        // 当日志数量多于上传数量，分配日志篇数
        int allSize = getIntSize(typeCounts);
        // When the total fits within the limit, the caller's own array is returned unchanged.
        // Otherwise a new array is filled.
        if (allSize > limitSize) {
            // `i` stays 0, so every round spreads the pool evenly over all types and then clamps
            // each type to what it has. Example: `[1,5,10]` with limit 9 gives `[3,3,3]`; clamping
            // type 0 returns 2 to the pool, and the round-robin gives one each to types 1 and 2,
            // ending at `[1,4,4]`, which sums to 9.
            int averageSize = limitSize / typeCounts.length;
            int lastSize = limitSize % typeCounts.length;
            typeCounts = new int[oldTypes.length];
            int i = 0;
            do {
                for (int j = i; j < oldTypes.length; j++) {
                    typeCounts[j] += averageSize;
                }
                for (int j = i; j < oldTypes.length; j++) {
                    if (typeCounts[j] > oldTypes[j]) {
                        // Quota a type cannot use is returned to the pool for the other types.
                        lastSize += typeCounts[j] - oldTypes[j];
                        typeCounts[j] = oldTypes[j];
                    }
                }
                averageSize = lastSize / (oldTypes.length - i);
                lastSize = lastSize % (oldTypes.length - i);
                // When the leftover is smaller than the number of types, it is handed out one at a
                // time, in array order, to the types that still need more.
                if (averageSize == 0 && lastSize != 0) {
                    for (int j = i; lastSize > 0; j = (j + 1) % oldTypes.length) {
                        if (typeCounts[j] < oldTypes[j]) {
                            typeCounts[j]++;
                            lastSize--;
                        }
                    }
                }
            } while (averageSize != 0 || lastSize != 0);
        } 
        return typeCounts;
    }

    /**
     * Works in place: entry `i` of `oldTypes` (matched with key `indexes[i]`) is capped at
     * `numbers.get(indexes[i])`, which is 0 when the key is missing. The summed shortfall of types
     * below their cap is then handed back, in order, to the types that were cut. `limitSize` only
     * decides whether this happens at all, and 0 returns the input.
     */
    public static int[] assignTypeSize(int[] indexes, int[] oldTypes,
            int limitSize, SparseIntArray numbers) {
        if (0 == limitSize) {
            return oldTypes;
        }
        int[] typeCounts = oldTypes;
        // 当日志数量多于上传数量，分配日志篇数
        int allOldSize = getIntSize(typeCounts);
        if (allOldSize > limitSize) {
            int oldType = indexes.length;
            int i = 0;
            // Keeps the counts as they were before capping, so `delta` below is how much each type
            // lost.
            int[] tmpTypeCounts = typeCounts.clone();
            int extraSize = 0;
            // Example: counts `[2,8]` with caps `[4,5]` give a shortfall of 2 from type 0 and cap
            // type 1 to 5. Type 1 lost 3, which is at least 2, so it ends at 7, giving `[2,7]`.
            for (i = 0; i < oldType; ++i) {
                int t = numbers.get(indexes[i]);
                if (typeCounts[i] < t) {
                    extraSize += t - typeCounts[i];
                } else {
                    typeCounts[i] = t;
                }
            }
            if (0 != extraSize) {
                for (i = 0; i < oldType; ++i) {
                    int delta = tmpTypeCounts[i] - typeCounts[i];
                    if (delta > 0) {
                        if (delta >= extraSize) {
                            typeCounts[i] += extraSize;
                            break;
                        } else {
                            typeCounts[i] += delta;
                            extraSize -= delta;
                        }
                    } else if (delta == 0) {
                        continue;
                    }
                    if (extraSize == 0) {
                        break;
                    }
                }
            }
        }
        return typeCounts;
    }

    /**
     * 根据类型获取此种类型日志的内容
     * 
     * @param logType 日志类型 int型
     * @return String 日志的类型 字符串
     */
    public static String getLogTypeString(int logType) {
        // Unknown codes leave this null, and `getLogTypesString` relies on that to skip them.
        String logInfo = null;
        switch (logType) {            
            case 0:
                logInfo = "voicelog";
                break;
            case 1:
            case 11:
                logInfo = "oplog";
                break;
            case 2:
            case 5:
                logInfo = "errorlog";
                break;
            case 3:
                logInfo = "statlog";
                break;
            case 4:
                logInfo = "crashlognew";
                break;
            case 6:
            case 9:
                logInfo = "x-ee";
                break;
            case 12:
            case 13:
                logInfo = "x-input";
                break;
            case 16:
                logInfo = "x-vee";
                break;
            case 17:
                logInfo = "monitorlog";
                break;
            case 20:
                logInfo = "x-spread";
                break;
            case 22:
                logInfo = "newuserlog";
                break;
            default:
                break;
        }
        return logInfo;
    }
    
    public static String[] getLogTypesString(Integer[] types) {
        // A null element in `types` throws when unboxed. Codes with no name are left out, so the
        // result can be shorter than the input.
        if ((null == types) || (types.length == 0)) {
            return null;
        }
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < types.length; ++i) {
            String logInfo = LogUtils.getLogTypeString(types[i]);
            if (!TextUtils.isEmpty(logInfo)) {
                list.add(logInfo);
            }
        }
        String[] result = new String[list.size()];
        return list.toArray(result);
    }
    
    public static String convertToJsonOpLog(List<String> logInfos) {
        String log = null;
        // Returns null for null or empty input, and also if JSON building fails.
        if (logInfos == null || logInfos.isEmpty()) {
            return log;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Each message becomes one object in the `"oplog"` array. For example,
            // `"opcode:A1;type:x;d:1"` becomes `{"opcode":"A1","d":"1"}`.
            for (String logMsg : logInfos) {
                JSONObject split = splitToJson(logMsg);
                if (split != null) {
                    jsonArray.put(split);
                }
            }
            jsonObject.put("oplog", jsonArray);
            log = jsonObject.toString();
        } catch (JSONException e) {
        }
        return log;
    }
    
    /**
     * 从json格式中得到log信息
     */
    public static Map<String, String> getLogMapFromJsonString(String infos) {
        // Copies only top-level keys. `optString` turns nested objects or arrays into their JSON
        // text. Malformed JSON gives null rather than an empty map.
        if (infos == null || infos.isEmpty()) {
            return null;
        }
        Map<String, String> result = null;
        try {
            JSONObject jsonObject = new JSONObject(infos);
            result = new HashMap<String, String>();
            
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.optString(key);
                result.put(key, value);
            }
        } catch (JSONException e) {
            if (Logging.isDebugLogging()) {
                Logging.e("LogUtils", e.toString());
            }
            result = null;
        }
        return result;
    }

    private static JSONObject splitToJson(String msg) throws JSONException {
        // Pieces with no colon, or with one at position 0, are skipped. Only the first colon
        // splits, so `"t:1:2"` gives `t` → `"1:2"`. The `"type"` key is always dropped, and a
        // repeated key keeps its last value.
        String[] strArray = msg.split(";");
        if (strArray == null || strArray.length == 0) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (String str : strArray) {
            int indexOf = str.indexOf(":");
            if (indexOf <= 0) {
                continue;
            }
            String key = str.substring(0, indexOf);
            String value = str.substring(indexOf + 1);
            if ("type".equals(key)) {
                continue;
            }
            jsonObject.put(key, value);
        }
        return jsonObject;
    }
    
    /** 
     * 排序(冒泡排序)
     * 
     * @param target
     * @param index
     */
    public static void sort(int[] target, int[] index) {
        // Sorts `target` ascending and applies every swap to `index` too, so `index[k]` stays
        // paired with `target[k]`. `index` must be at least as long as `target`. A pass with no
        // swap ends the sort early.
        int length = target.length;
        for (int i = 1; i < length; ++i) {
            boolean sorted = false;
            for (int k = 0; k < length - i; k++) {
                if (target[k] > target[k + 1]) {
                    int temp = target[k];
                    target[k] = target[k + 1];
                    target[k + 1] = temp;

                    temp = index[k];
                    index[k] = index[k + 1];
                    index[k + 1] = temp;
                    sorted = true;
                }
            } 
            if (!sorted) {
                break;
            }
        }
    }

    /**
     * The order here comes from `numbers` looked up by `index`, not from `target`'s values. A pair
     * is swapped whenever the left number is less than or equal to the right, so larger numbers
     * move forward. Because equal neighbours are swapped too, early exit needs strictly decreasing
     * numbers throughout.
     */
    public static void sort(int[] target, int[] index, SparseIntArray numbers) {
        int length = target.length;
        for (int i = 1; i < length; ++i) {
            boolean sorted = false;
            for (int k = 0; k < length - i; k++) {
                Integer tmp = numbers.get(index[k]);
                int ti = 1;
                if (tmp != null) {
                    ti = tmp.intValue();
                }
                Integer tmpk = numbers.get(index[k + 1]);
                int tik = 1;
                if (tmpk != null) {
                    tik = tmpk.intValue();
                }
                if (ti <= tik) {
                    int temp = target[k];
                    target[k] = target[k + 1];
                    target[k + 1] = temp;

                    temp = index[k];
                    index[k] = index[k + 1];
                    index[k + 1] = temp;
                    sorted = true;
                }
            } 
            if (!sorted) {
                break;
            }
        }
    }
    
    /**
     * If the values in `target` sum to less than `allUpload`, the whole shortfall is added to the
     * entry at position 0, which is the smallest key. Example: `{3:2, 7:3}` with `allUpload` 8
     * becomes `{3:5, 7:3}`.
     */
    private static void modefyNumberMap(SparseIntArray target, SparseIntArray source, int allUpload) {
        int upload = 0;
        for (int index = 0; index < target.size(); ++index) {
            Integer value = target.valueAt(index);
            if (value != null) {
                upload += value.intValue();
            }
        }
        if (upload != allUpload && upload < allUpload && target.size() > 0) {
            upload = allUpload - upload;
            Integer value = target.valueAt(0);
            if (value != null) {
                upload += value.intValue();
            }
            target.put(target.keyAt(0), upload);
        }
    }
    
    /**
     * Plain `int` sum with no overflow check.
     */
    private static int getIntSize(int[] types) {
        int counts = 0;
        for (int i = 0; i < types.length; ++i) {
            counts += types[i];
        }
        return counts;
    }

    /**
     * 分割字符串，如果遇到分割符左侧是\且为最后一个，直接作为内容添加到结果中
     */
    public static String[] splitString(String value, String separator) {
        if ((value == null) || (value.length() <= 0)) {
            return new String[0];
        }
        // These separators are regex metacharacters for `String.split`, so they are escaped first.
        // Other separators go to the regex unescaped.
        if (separator.equals(".") || separator.equals("|") || separator.equals("*")
                || separator.equals("+") || separator.equals("\\")) {
            separator = "\\" + separator;
        }
        String[] strings = value.split(separator);
        List<String> ret = new ArrayList<String>();
        int length = strings.length;
        for (int i = 0; i < length; ++i) {
            String str = strings[i];
            // A lone `\` piece followed by an empty piece, or at the end, stands for an escaped
            // separator. It is replaced by the separator string and the empty piece is skipped.
            // Example: `"a,\,,b"` split on `","` gives `["a", ",", "b"]`.
            if (str.equals("\\") && (i == length - 1 || strings[i + 1].length() == 0)) {
                ret.add(separator);
                ++i;
            } else {
                ret.add(str);
            }
        }
        return ret.toArray(new String[0]);
    }

    /**
     * 正常情况下，两个时间应该传入为毫秒形式
     */
    public static long diffMin(long lastTime, long nowTime) {
        // Order of the arguments does not matter, and partial minutes are truncated: 90,000 ms
        // gives 1.
        long diff = Math.abs(nowTime - lastTime);
        long diffMin = diff / (1000 * 60);
        return diffMin;
    }
    
    /**
     * 将字符串中的<>:;替换为空格
     * 
     * @param str 要被替换的源字符串
     * @return 处理后的字符串
     */
    public static String patternFilter(String str) {
        return str == null ? null : patternFilter(str, "[<>:;]");
    }

    /**
     * 对str使用pattern形式进行匹配，将匹配到的区域字符串改为“ ”
     */
    public static String patternFilter(String str, String pattern) {
        Pattern p = null;  
        Matcher m = null;
        p = Pattern.compile(pattern);  
        // `replaceAll` resets the matcher first, so the `find()` result does not affect the
        // replacement. Example: `"a<b;c"` with the default pattern gives `"a b c"`.
        m = p.matcher(str);  
        m.find();
        return m.replaceAll(" "); 
    }

    public static int[] toPrimitive(Integer[] value) {
        // Null and empty both give null. A null element throws when unboxed.
        if (value == null || value.length == 0) {
            return null;
        }
        int[] array = new int[value.length];
        for (int index = 0; index < value.length; ++index) {
            array[index] = value[index].intValue();
        }
        return array;
    }

    public static Integer[] reversePrimitive(int[] value) {
        // Null and empty both give null, mirroring `toPrimitive`.
        if (value == null || value.length == 0) {
            return null;
        }
        Integer[] array = new Integer[value.length];
        for (int index = 0; index < value.length; ++index) {
            array[index] = Integer.valueOf(value[index]);
        }
        return array;
    }
}
