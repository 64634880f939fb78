/*
 * Holds one response string, msg, alongside the fields inherited from BasicInfo.
 */
package com.iflytek.business.operation.entity;

/**
 * 
 * 从更新后台获取的配置参数
 */
public class CommonMsgInfo extends BasicInfo {

	private String msg ; //请求返回数据

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	
	
}
