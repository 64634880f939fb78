/*
 * Records one user operation as an action name, an optional append string and an int operation
 * type. Setting the action restamps the creation time. toString writes actiontime, version and
 * action, plus an append pair when present. updateByMap sets action and append from map keys
 * matched case-insensitively. opType is stored but not written by toString, and reverseString
 * returns null.
 */
package com.iflytek.business.operation.entity.log;

import java.util.Map;
import java.util.TreeMap;

/**
 * 用户操作
 */
public class UserOperatorLog extends IFlyLog {
	/**
	 * 操作类型
	 */
	private int opType;
	/**
	 * 附加参数
	 */
	private String append;
	/**
	 * 生成时的键值
	 */
	protected final static String KEY_ACTION_TIME = "actiontime"; 
	/**
	 * 附件
	 */
	protected final static String KEY_APPEND = "append";
	
	
	/**
	 * 设置操作类型
	 * 
	 * @param type 操作类型
	 */
	public void setOpType(int type){
		opType = type; 
	}
	/**
	 * 获取操作类型
	 * 
	 * @return int 操作码
	 */
	public int getOpType(){
		return opType; 
	}
	/**
	 * 获取更新操作的名称
	 */
	@Override
	public String getAction() {
		return mAction;
	}
	/**
	 * 设置操作名称并记录创建日志时间
	 */
	@Override
	public void setAction(String action) {
		mAction = action;
		// The time is taken here, so actiontime marks the moment setAction ran.
		mCreateTime = System.currentTimeMillis();
	}

	/**
	 * 设置附加项
	 * 
	 * @param append 附加项
	 */
	public void setAppend(String append){
		this.append=append;
	}
	/**
	 * 获取附加项
	 * 
	 * @return 附加项
	 */
	public String getAppend(){
		return append;
	}
	
	/**
	 * 清除数据
	 * 
	 */
	@Override
	public void clear() {
		super.clear();
		// Nulls action and append and zeroes the time but leaves opType unchanged.
		if (mAction != null) {
			mAction = null;
		}
		if (append != null) {
			append = null;
		}
		if (mCreateTime != 0) {
			mCreateTime = 0;
		}
	}
	
	/**
	 * 将对象按指定格式转换成String
	 * 
	 * @return String 
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(KEY_ACTION_TIME);
		sb.append(":");
		sb.append(getCreateTime());
		sb.append(";");
		
		sb.append("version");
		sb.append(":");
		sb.append(getVersion());
		sb.append(";");
		
		sb.append("action");
		sb.append(":");
		// action has no trailing ';' and the optional pair adds its own leading ';'. The line ends
		// as "action:a;append:b" or as "action:a".
		sb.append(mAction);
		
		if (append != null) {
			sb.append(";");
			sb.append(KEY_APPEND);
			sb.append(":");
			sb.append(append);
		}
			
		return sb.toString();
	}

	
	/**
	 * 不支持从字符串还原
	 * 
	 * @param log 原始字符串
	 * @return null
	 */
	@Override
	public TreeMap<String, String> reverseString(String log) {
		// Callers get null rather than a parsed map.
		return null;
	}
	/**
	 * 更新数据
	 * 
	 * @param info 键值对
	 */
	public void updateByMap(Map<String, String> info) {
		for (Map.Entry<String, String> entry : info.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			updataByKey(key, value);
		}
	}
	
	/**
	 * 设置操作名称和附加项
	 * 
	 * @param key 键值
	 * @param value 内容
	 */
	public void updataByKey(String key, String value) {
		// Only these two keys are recognized, in any case. Other keys are ignored, and a null key
		// throws.
		if (key.equalsIgnoreCase("key_oplog_action")) {
			setAction(value);
		}else if (key.equalsIgnoreCase("key_oplog_append")) {
			setAppend(value);
		}
	}
	
	/**
	 * 新建一个LogMap，不同Map但是有相同Key-Values的LogItem做相等比较时应该相等
	 * 
	 * @return logItem
	 */
	@Override
	public BaseLog clone() {
		// Relies on BaseLog.clone to copy the map. The String fields are shared by reference.
		UserOperatorLog userOperatorLog = (UserOperatorLog)super.clone();
		return userOperatorLog;
	}
}
