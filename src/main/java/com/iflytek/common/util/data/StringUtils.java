package com.iflytek.common.util.data;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 字符串工具
 */
public final class StringUtils {

    private static final String[] QUICK_SYMBOLS = {"，", "。", "？", "！", "、", "：", "；", "“", "”", "……", "～", "（", "）"};

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEquals(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    public static boolean compareEquals(CharSequence a, CharSequence b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.toString().contentEquals(b);
    }

    public static boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 取出字符串中的数字部分转成整数，没有数字返回0
     */
    public static int getNumberByString(String str) {
        if (str == null) {
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return ConvertUtils.parseInt(sb.toString(), 0);
    }

    public static String getRandomUUid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 快捷符号：显示时给出常用中文标点，否则为空列表
     */
    public static ArrayList<String> getQuickSymbols(boolean isShow) {
        ArrayList<String> list = new ArrayList<String>();
        if (isShow) {
            for (String symbol : QUICK_SYMBOLS) {
                list.add(symbol);
            }
        }
        return list;
    }

    /**
     * 去掉重复项与空项，保持原有顺序
     */
    public static String[] removeSameElements(String[] array) {
        if (array == null) {
            return null;
        }
        LinkedHashSet<String> set = new LinkedHashSet<String>();
        for (String s : array) {
            if (s != null) {
                set.add(s);
            }
        }
        return set.toArray(new String[set.size()]);
    }

    // ---------------------------------------------------------------- split

    public static String[] splitString(String str, char separator) {
        return splitString(str, String.valueOf(separator));
    }

    /**
     * 按分隔符（非正则）切分，保留空项；空串返回空数组
     */
    public static String[] splitString(String str, String separator) {
        List<String> list = splitStringForList(str, separator);
        return list.toArray(new String[list.size()]);
    }

    public static List<String> splitStringForList(String str, char separator) {
        return splitStringForList(str, String.valueOf(separator));
    }

    public static List<String> splitStringForList(String str, String separator) {
        ArrayList<String> list = new ArrayList<String>();
        if (str == null || str.length() == 0) {
            return list;
        }
        if (separator == null || separator.length() == 0) {
            list.add(str);
            return list;
        }
        int start = 0;
        int index;
        while ((index = str.indexOf(separator, start)) >= 0) {
            list.add(str.substring(start, index));
            start = index + separator.length();
        }
        list.add(str.substring(start));
        return list;
    }

    /**
     * 切分后逐项转整数，不能转换的项为0
     */
    public static int[] splitInt(String str, char separator) {
        String[] parts = splitString(str, separator);
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = ConvertUtils.getInt(parts[i]);
        }
        return values;
    }

    /**
     * 切分后逐项转整数，项可带单位（如 12px），只取数字部分
     */
    public static int[] splitIntWithPixel(String str, String separator) {
        String[] parts = splitString(str, separator);
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = ConvertUtils.getInt(stripUnit(parts[i]));
        }
        return values;
    }

    public static float[] splitFloat(String str, String separator) {
        String[] parts = splitString(str, separator);
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = ConvertUtils.getFloat(parts[i]);
        }
        return values;
    }

    /**
     * 切分后逐项转浮点数，带%的项按百分比换算（50% -> 0.5）
     */
    public static float[] splitFloatWithPercentage(String str, String separator) {
        String[] parts = splitString(str, separator);
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.endsWith("%")) {
                values[i] = ConvertUtils.getFloat(part.substring(0, part.length() - 1)) / 100f;
            } else {
                values[i] = ConvertUtils.getFloat(part);
            }
        }
        return values;
    }

    /**
     * "left,top,right,bottom" 转 Rect，不足四项返回null
     */
    public static Rect splitRect(String str) {
        int[] values = splitInt(str, ',');
        if (values.length < 4) {
            return null;
        }
        return new Rect(values[0], values[1], values[2], values[3]);
    }

    public static RectF splitRectF(String str) {
        float[] values = splitFloat(str, ",");
        if (values.length < 4) {
            return null;
        }
        return new RectF(values[0], values[1], values[2], values[3]);
    }

    private static String stripUnit(String part) {
        String v = part.trim();
        int end = v.length();
        while (end > 0 && !Character.isDigit(v.charAt(end - 1))) {
            end--;
        }
        return v.substring(0, end);
    }

    // ---------------------------------------------------------------- join

    public static String simpleJoin(Collection<?> items, String separator) {
        return simpleJoin(items, separator, null);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static String simpleJoin(Collection<?> items, String separator, StringUtils$ToStringListener listener) {
        if (items == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(listener != null ? listener.toString(item) : String.valueOf(item));
        }
        return sb.toString();
    }

    /**
     * Map 拼成 "k1:v1,k2:v2" 形式
     */
    public static String simpleJoin(Map<?, ?> map, String keyValueSeparator, String separator) {
        if (map == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<? extends Map.Entry<?, ?>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<?, ?> entry = it.next();
            sb.append(entry.getKey()).append(keyValueSeparator).append(entry.getValue());
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     * simpleJoin(Map, ...) 的逆过程，值为整数；不能解析的项跳过
     */
    public static Map<String, Integer> simpleSplit(String str, String keyValueSeparator, String separator) {
        if (str == null || str.length() == 0) {
            return null;
        }
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        for (String item : splitString(str, separator)) {
            int index = item.indexOf(keyValueSeparator);
            if (index <= 0) {
                continue;
            }
            try {
                map.put(item.substring(0, index),
                        Integer.valueOf(item.substring(index + keyValueSeparator.length()).trim()));
            } catch (NumberFormatException e) {
                // skip a broken item
            }
        }
        return map;
    }

    public static String intArrayToString(char separator, int... values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(values[i]);
            }
        }
        return sb.toString();
    }

    /**
     * SparseIntArray 存为 "k1:v1,k2:v2"
     */
    public static String intMapToString(SparseIntArray map) {
        if (map == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < map.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(map.keyAt(i)).append(':').append(map.valueAt(i));
        }
        return sb.toString();
    }

    /**
     * intMapToString 的逆过程，空串得到空表
     */
    public static SparseIntArray stringToIntMap(String str) {
        SparseIntArray map = new SparseIntArray();
        for (String item : splitString(str, ',')) {
            int index = item.indexOf(':');
            if (index <= 0) {
                continue;
            }
            try {
                map.put(Integer.parseInt(item.substring(0, index).trim()),
                        Integer.parseInt(item.substring(index + 1).trim()));
            } catch (NumberFormatException e) {
                // skip a broken item
            }
        }
        return map;
    }

    /**
     * True when s is null, empty or only whitespace.
     */
    public static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
