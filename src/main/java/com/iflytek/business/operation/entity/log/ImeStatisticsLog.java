/*
 * Accumulates daily statistic counters in a key-to-integer map and writes them after date, version
 * and df pairs as one "key:value" line. updateKeyMap adds to an existing count, while
 * setKeyMapValue overwrites it. reverseString reloads counters from a stored line; each listed
 * statistic code found there instead makes LogPool delete the row with this log's SQL ID. Dates
 * have day resolution in both toString and setFormatTime.
 */
package com.iflytek.business.operation.entity.log;

import com.iflytek.logcollection.impl.LogPool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

/**
 * 统计日志数据结构
 * 
 */
public final class ImeStatisticsLog extends IFlyLog {

	/**
	 * map
	 */
	private TreeMap<String, Integer> keyMap;
	/**
	 * 日志
	 */
	private String[] statCodes = { "01010001", "01010002", "01010003",
			"01010004", "01010005", "01010006", "01010007", "01010008",
			"01010009", "01010010", "01010011" };
	
	/**
	 * Mapping新的key键值对
	 * @param map updateKeyMap更新sum...
	 * @return void
	 */
	public final void updateKeyMap(TreeMap<String, Integer> map) {
		// Each entry goes through the single-key overload, so counts are added rather than
		// replaced; for example {k=2} merged with {k=3} gives k=5. A null map throws
		// NullPointerException.
		for (java.util.Map.Entry<String, Integer> entry : map.entrySet()) {
			updateKeyMap(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * 生成日志
	 */
	public ImeStatisticsLog() {
		super();
		// The map is created here so the update methods can use it without a null check.
		keyMap = new TreeMap<String, Integer>();
	}

	/**
	 * 更新map，累加sum值
	 * 
	 * @param key 主健
	 * @param sum 内容
	 */
	public final void updateKeyMap(String key, int sum) {
		// A missing key with sum 3 stores 3, and a second call with 4 stores 7. A negative sum
		// lowers the count.
		if (!keyMap.containsKey(key)) {
			keyMap.put(key, sum);
		} else {
			int oriSum = getKeyMapValue(key);
			oriSum += sum;

			keyMap.put(key, oriSum);
		}
	}

	/**
	 * 设置升级key值
	 * @param map 数据map
	 * @return void
	 */
	public final void setKeyMap(TreeMap<String, Integer> map) {
		// Keeps the passed map by reference, so later changes through either side are shared.
		keyMap = map;
	}

	/**
	 * 获取key值的map
	 * 
	 * @return 返回map的key值
	 */
	public final TreeMap<String, Integer> getKeyMap() {
		return keyMap;
	}

	/**
	 * 添加map的key值
	 * @param key 主健
	 * @param sum 内容
	 */
	public final void setKeyMapValue(String key, int sum) {
		keyMap.put(key, sum);
	}

	/**
	 * 通过key值获取map中的数据
	 * 
	 * @param key 主健
	 * @return 返回key对应的值
	 */
	public final int getKeyMapValue(String key) {
		// A missing key reads as 0.
		if (!keyMap.containsKey(key)) {
			return 0;
		}

		return keyMap.get(key);
	}

	/**
	 * 清空数据
	 */
	@Override
	public final void clear() {
		// Only the counters are emptied; the creation time and SQL ID stay.
		keyMap.clear();
	}

	/**
	 * 转换为String类型
	 * 
	 * @return 返回类型
	 */
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("date");
		sb.append(":");
		// Formats mCreateTime directly, so unlike getCreateTime a zero time is not replaced by
		// now.
		sb.append(getFormatTime(mCreateTime));
		sb.append(";");

		sb.append("version");
		sb.append(":");
		sb.append(getVersion());
		sb.append(";");

		sb.append("df");
		sb.append(":");
		sb.append(getDf());
		sb.append(";");

		// With no counters, the line ends at the df pair.
		if (keyMap != null && !keyMap.isEmpty()) {
			appendKeyMap(sb);
		}

		String result = sb.toString();
		// Drops the final ';', so counters {a=1, b=2} end the line as "a:1;b:2".
		result = result.substring(0, result.length() - 1);
		return result;
	}

	private void appendKeyMap(StringBuilder sb) {
		for (java.util.Map.Entry<String, Integer> entry : keyMap.entrySet()) {
			String key = entry.getKey();
			int sum = entry.getValue();
			sb.append(key);
			sb.append(":");
			sb.append(sum);
			sb.append(";");
		}
	}

	/**
	 * 获取当前时间格式化
	 * 
	 * @param time 时间
	 */
	@Override
	public final String getFormatTime(long time) {
		// Overrides the base pattern to drop the time of day.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(time);
	}

	/**
	 * 设置日志时间
	 * 
	 * @param timeStamp 时间
	 */
	public final void setFormatTime(String timeStamp) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// On a ParseException the time falls back to now.
			mCreateTime = df.parse(timeStamp).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			mCreateTime = System.currentTimeMillis();
		}
	}

	/**
	 * 获取字符串分离后的值
	 * 
	 * @param log 原始字符串
	 * @return 获取处理后的字符串，或者为null
	 */
	@Override
	public final TreeMap<String, String> reverseString(String log) {
		TreeMap<String, String> result = super.reverseString(log);

		if (result != null && !result.isEmpty()) {
			for (Map.Entry<String, String> entry : result.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				boolean isStatCode = false;
				// Linear search over the fixed code list.
				for (int i = 0; i < statCodes.length; i++) {
					if (statCodes[i].equals(key)) {
						isStatCode = true;
						break;
					}
				}
				if (isStatCode) {
					long oldId = getSQLId();
					// A listed code deletes the stored row with this log's SQL ID and is not added
					// to keyMap. This runs once for each listed code found in the line.
					LogPool.getInstance().deleteDataBaseLogById(3, oldId);
				} else if (!key.equals("date") && !key.equals("version") && !key.equals("df")) {
					// Values must be integers or Integer.valueOf throws. "version" and "df" are
					// not loaded into keyMap.
					keyMap.put(key, Integer.valueOf(value));
				}
			}
		}

		return result;
	}

}
