/*
 * Holds one cached string with its use count and save time, converts it to and from the text form
 * name,count,timestamp, and orders records so the newest comes first. A record built from the
 * owner alone has no content until parseFrom succeeds.
 */
package app;

import android.text.TextUtils;

import java.util.StringTokenizer;

/**
 * 缓存记录
 *
 */
class CacheRecord implements Comparable {

    /**
     * 外部类
     */
    final SettingMainConcrete owner;

    /**
     * 缓存内容
     */
    String name;

    /**
     * 使用次数
     */
    int count;

    /**
     * 保存时间
     */
    long timestamp;

    /**
     * 构造函数
     */
    CacheRecord(SettingMainConcrete externalClass) {
        owner = externalClass;
    }

    /**
     * 构造函数
     *
     * @param externalClass 外部类实例
     * @param name          缓存内容
     * @param count         使用次数
     */
    CacheRecord(SettingMainConcrete externalClass, String name, int count) {
        this.owner = externalClass;
        this.name = name;
        this.count = count;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * 从字符串初始化。
     *
     * @param data 字符串。
     * @return 是否成功。
     */
    public boolean parseFrom(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        // Consecutive commas are skipped as one delimiter and tokens after the third are ignored;
        // a name containing a comma cannot round-trip, e.g. "a,b,5,100" gives count text "b", the
        // parse throws and false is returned.
        StringTokenizer tokenizer = new StringTokenizer(data, ",", false);
        if (tokenizer.countTokens() < 3)//不足三项
        {
            return false;
        }
        String stringCache = null;
        int countCache = -1;
        long timestampCache = -1;
        try {
            stringCache = tokenizer.nextToken();
            String strCount = tokenizer.nextToken();
            countCache = Integer.parseInt(strCount);
            String strTimestamp = tokenizer.nextToken();
            timestampCache = Long.parseLong(strTimestamp);
        } catch (Exception e) {
            return false;
        }
        // Fields are assigned only after all three tokens parse, so a failed parse leaves the
        // record unchanged.
        this.name = stringCache;
        this.count = countCache;
        this.timestamp = timestampCache;
        return true;
    }

    /**
     * 向字符串添加。
     * <p>
     * 数据以文本格式记录，格式为 name,frequency,timestamp 形式。
     * </p>
     *
     * @param builder 字符串对象。
     */
    public void appendTo(StringBuilder builder) {
        builder.append(name);
        builder.append(",");
        builder.append(count);
        builder.append(",");
        builder.append(timestamp);
    }

    /**
     * 按照保存时间进行比较，时间新的排在前面
     *
     * @param validWord 另一条缓存记录
     * @return 当前记录较旧返回1，较新返回-1，相同返回0
     */
    public int compareByTime(CacheRecord validWord) {
        // Reversed order: with timestamps 100 and 200 the older record returns 1, so sorting
        // places the record saved at 200 first.
        if (this.timestamp < validWord.timestamp) {
            return 1;
        } else if (this.timestamp > validWord.timestamp) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * 与另一个缓存词比较。
     * <p>
     * 缓存词的比较是基于时间的，时间大的则缓存词优先。
     * </p>
     *
     * @param o 另一个缓存词，它必须是CacheRecord类。
     * @return 比较结果，见{@link #compareByTime(CacheRecord)}。
     */
    @Override
    public int compareTo(Object o) {
        // An argument that is not a CacheRecord raises ClassCastException.
        return compareByTime((CacheRecord) o);
    }
}
