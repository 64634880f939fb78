/*
 * Holds a cloud configuration instruction: an operation code, message IDs and their scene
 * positions. Setting the operation code restamps the creation time. toString writes actiontime,
 * version and OP_CODE, plus notice_id and msg_scn_pos pairs when present. updateByMap fills the
 * fields from a map whose key names are matched case-insensitively. reverseString returns null, so
 * this log cannot be rebuilt from a line.
 */
package com.iflytek.business.operation.entity.log;

import java.util.Map;
import java.util.TreeMap;

/**
 * 细胞配置控制指令消息
 */
public class NoticeLog extends IFlyLog {
	/**
	 * 云端给出的操作码
	 */
	private String opCode;
	/**
	 * 云端给出更新配置的已入库的消息ID
	 */
	private String msgIds;
	/**
	 * 各个消息对应的场景位置
	 */
	private String msgScns;
	/**
	 * 生成时的键值
	 */
	protected final static String KEY_ACTION_TIME = "actiontime"; 

	/**
	 * 获取操作码
	 * 
	 * @return String opCode
	 */
	public String getOpCode() {
		return opCode;
	}

	/**
	 * 设置操作码
	 * @param opCode 操作码
	 */
	public void setOpCode(String opCode) {
		this.opCode = opCode;
		// The time is taken when the code is set, so actiontime reflects that moment.
		mCreateTime = System.currentTimeMillis();
	}

	/**
	 * 获取消息ID
	 * @return String 消息ID
	 */
	public String getMsgIds() {
		return msgIds;
	}

	/**
	 * 设置消息ID
	 * 
	 * @param msgIds 设置消息ID
	 */
	public void setMsgIds(String msgIds) {
		this.msgIds = msgIds;
	}

	/**
	 * 获取消息场景位置
	 * 
	 * @return String 消息场景位置
	 */
	public String getMsgScns() {
		return msgScns;
	}

	/**
	 * 设置消息场景位置
	 * 
	 * @param msgScns 消息场景位置
	 */
	public void setMsgScns(String msgScns) {
		this.msgScns = msgScns;
	}

	/**
	 * 清除数据
	 */
	@Override
	public void clear() {
		super.clear();
		// All three fields end null and the time ends at 0, so the next getCreateTime call stamps
		// the current time.
		if (opCode != null) {
			opCode = null;
		}
		if (msgIds != null) {
			msgIds = null;
		}
		if (msgScns != null) {
			msgScns = null;
		}
		if (mCreateTime != 0) {
			mCreateTime = 0;
		}
	}

	/**
	 * 将对象转成按指定格式的String
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append(KEY_ACTION_TIME);
		sb.append(":");
		// Uses the base getCreateTime, so the output includes the fraction and a zero time becomes
		// now.
		sb.append(getCreateTime());
		sb.append(";");

		sb.append("version");
		sb.append(":");
		sb.append(getVersion());
		sb.append(";");

		sb.append("OP_CODE");
		sb.append(":");
		// OP_CODE has no trailing ';' and each optional pair adds its own leading ';'. With only
		// msgIds set, the line ends "OP_CODE:x;notice_id:y".
		sb.append(opCode);

		if (msgIds != null) {
			sb.append(";");
			sb.append("notice_id");
			sb.append(":");
			sb.append(msgIds);
		}

		if (msgScns != null) {
			sb.append(";");
			sb.append("msg_scn_pos");
			sb.append(":");
			sb.append(msgScns);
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
		// Callers must handle null here, unlike the base method.
		return null;
	}

	/**
	 * 重置数据
	 * 
	 * @param info 键值对map
	 */
	public void updateByMap(Map<String, String> info) {
		// A null map throws NullPointerException.
		for (Map.Entry<String, String> entry : info.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			updataByKey(key, value);
		}
	}

	/**
	 * 重置数据
	 * 
	 * @param key 键值
	 * @param value 值
	 */
	public void updataByKey(String key, String value) {
		// Keys match in any case, so "op_code" sets opCode. Unknown keys are ignored, and a null
		// key throws.
		if (key.equalsIgnoreCase("OP_CODE")) {
			setOpCode(value);
		} else if (key.equalsIgnoreCase("notice_id")) {
			setMsgIds(value);
		} else if (key.equalsIgnoreCase("msg_scn_pos")) {
			setMsgScns(value);
		}
	}
	
	/**
	 * 新建一个LogMap，不同Map但是有相同Key-Values的LogItem做相等比较时应该相等
	 * 
	 * @return logItem
	 */
	@Override
	public BaseLog clone() {
		// Relies on BaseLog.clone for the map copy. The three String fields are shared by
		// reference.
		NoticeLog noticeLog = (NoticeLog)super.clone();
		return noticeLog;
	}
}
