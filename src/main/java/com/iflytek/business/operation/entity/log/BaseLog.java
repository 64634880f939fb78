/*
 * Base record for log entries. It holds a string key-value map, a database row ID and a creation
 * time in milliseconds. Subclasses build their serialized lines in toString as "key:value;" pairs,
 * and reverseString turns such a line back into a sorted map, which subclasses read to restore
 * their fields. The map is created lazily by getLogMap, addLogMap and stringToMap. clone gives the
 * copy its own map, and reset zeroes the time and ID and empties the map.
 */
package com.iflytek.business.operation.entity.log;

import android.text.TextUtils;

import com.iflytek.logcollection.LogUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * 日志模块数据结构的基类
 * 
 */
public class BaseLog implements Serializable, Cloneable {
	/**
	 * 存储内容
	 */
	protected Map<String, String> mLogMap;
	/**
	 * sql中主健，利用自增长的id来向数据库累加为门
	 */
	protected long mSQLId;

	/**
	 * 生成时间
	 */
	protected long mCreateTime = System.currentTimeMillis();
	/**
	 * 生成时的键值
	 */
	protected static final String KEY_CREATE_TIME = "createtime";

	/**
	 * 获取日志键值对
	 * 
	 * @return
	 */
	public Map<String, String> getLogMap() {
		// Never returns null. The result is a TreeMap sorted by key unless setLogMap installed
		// another Map.
		if (mLogMap == null) {
			mLogMap = new TreeMap<String, String>();
		}
		return mLogMap;
	}

	public void setLogMap(Map<String, String> logMap) {
		mLogMap = logMap;
	}

	/**
	 * 添加日志键值对
	 * 
	 * @param key
	 * @param value
	 */
	public void addLogMap(String key, String value) {
		if (mLogMap == null) {
			mLogMap = new TreeMap<String, String>();
		}
		mLogMap.put(key, value);
	}

	/**
	 * 添加顺序号
	 * 
	 * @param id
	 */
	public void setSQLId(long id) {
		mSQLId = id;
	}

	/**
	 * 获取顺序号
	 * 
	 * @return long SQL ID
	 */
	public long getSQLId() {
		return mSQLId;
	}

	/**
	 * 获取生成时间
	 * 
	 * @return String 时间
	 */
	public String getCreateTime() {
		// A zero or negative time, for example after reset, is replaced by the current time and
		// stored, so this getter never formats the epoch.
		if (mCreateTime <= 0) {
			mCreateTime = System.currentTimeMillis();
		}
		// The pattern adds an "SS" fraction after the seconds. Feeding this text to
		// setCreateTime(String) keeps only whole seconds, because DateFormat.parse(String) stops
		// after the seconds field.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS");
		String logtime = null;
		try {
			// If formatting throws IllegalArgumentException, the method returns null.
			logtime = df.format(mCreateTime);
		} catch (IllegalArgumentException e) {
		}
		return logtime;
	}

	/**
	 * 设置创建时间
	 * 
	 * @param time 时间
	 */
	public void setCreateTime(String time){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			mCreateTime = df.parse(time).getTime();
		} catch (ParseException e1) {			
			// On a ParseException the time falls back to now instead of keeping its previous
			// value.
			mCreateTime = System.currentTimeMillis();
		}
	}

	/**
	 *  获取long类型created时间戳
	 * 
	 * @return long 时间
	 */
	public long getCreateTimeLong() {
		return mCreateTime;
	}

	public void setCreateTime(long createTime) {
		mCreateTime = createTime;
	}
	/**
	 * 将时间戳格式化为字符串
	 * @param time 时间
	 * @return String 时间
	 */
	public String getFormatTime(long time) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String logtime = null;
		try {
			logtime = df.format(time);
		} catch (IllegalArgumentException e) {
		}
		return logtime;
	}

	/**
	 * 将对象按指定格式转换为字符串
	 */
	@Override
	public String toString() {
		// The base line holds only the "createtime" pair and ends with ';'. Subclasses start their
		// own lines with super.toString().
		StringBuilder sb = new StringBuilder();
		sb.append(KEY_CREATE_TIME);
		sb.append(":");
		sb.append(getCreateTime());
		sb.append(";");

		return sb.toString();
	}
	
	/**
	 * 将logMap转化成字符串
	 * @return
	 */
	public String mapToString() {
		StringBuilder sb = new StringBuilder();
		// A null or empty map gives "". A TreeMap {a=1, b=2} gives "a:1;b:2;" in key order.
		if (mLogMap != null && !mLogMap.isEmpty()) {
			Iterator<Entry<String, String>> iter = mLogMap.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<String, String> entry = iter.next();
				String key = entry.getKey();
				String value = entry.getValue();
				sb.append(key);
				sb.append(":");
				sb.append(value);
				sb.append(";");
			}					
		}
		return sb.toString();
	}
	
	/**
	 * 将字符串转换成logMap
	 * @param logStr
	 */
	public void stringToMap(String logStr) {
		// Each piece is split at its first ':', so values may contain ':'; a piece without ':'
		// is skipped.
		String[] array = LogUtils.splitString(logStr, ";");
		// A null split result leaves the map untouched. Otherwise pairs merge into the existing
		// map, and later equal keys overwrite earlier ones.
		if (array != null) {
			if (mLogMap == null) {
				mLogMap = new TreeMap<String, String>();
			}
			for (String member : array) {
				int index = member == null ? -1 : member.indexOf(':');
				if (index >= 0) {
					mLogMap.put(member.substring(0, index), member.substring(index + 1));
				}
			}
		}
	}
	
	/**
	 * 将字符串转化成TreeMap
	 * @param log the input loginfo
	 * @return
	 */
	public TreeMap<String, String> reverseString(String log) {
		TreeMap<String, String> result = null;
		// Builds a new map and does not touch mLogMap. Only pieces that LogUtils.splitString cuts
		// into exactly two parts are kept.
		String[] array = TextUtils.split(log, ";");
		if (array != null) {
			result = new TreeMap<String, String>();
			for (String member : array) {
				if (member == null) {
					continue; 
				}
				String[] desc = LogUtils.splitString(member, ":");
				if (desc != null && desc.length == 2) {
					result.put(desc[0], desc[1]);
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Empty here. Subclasses override it to drop their own fields.
	 */
	public void clear() {
		
	}
	
	/**
	 * 重置
	 */
	public void reset() {
		// A zero time makes the next getCreateTime call stamp the current time.
		mCreateTime = 0;
		mSQLId = 0;
		if (mLogMap != null) {
			mLogMap.clear();
		}
	}
	
	/**
	 * 新建一个LogMap，不同Map但是有相同Key-Values的LogItem做相等比较时应该相等
	 * 
	 * @return
	 */
	@Override
	public BaseLog clone() {
		BaseLog log =  null;
		try {
			// super.clone copies fields shallowly, so the map is replaced with a copy to keep the
			// clone's edits from reaching this instance.
			log = (BaseLog)super.clone();
			if (log != null) {
				if (mLogMap != null) {
					log.mLogMap = new TreeMap<String, String>(mLogMap);
				}
			}
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so Object.clone does not throw here. On this path
			// the result is still null.
			log = null;
		}

		return log;
	}
}
