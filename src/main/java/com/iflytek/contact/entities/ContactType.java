/*
 * Pairs an integer type code with a text label for one kind of contact data; both fields start out
 * null.
 */
package com.iflytek.contact.entities;

/**
 * 联系人数据类型
 *
 */
public class ContactType {
	private Integer typeInt;//联系人数据类型(号码类型)，Email类型，Contact类型
	private String typeStr;
	
	public Integer getTypeInt() {
		return typeInt;
	}
	
	public void setTypeInt(Integer typeInt) {
		this.typeInt = typeInt;
	}
	
	public String getTypeStr() {
		return typeStr;
	}
	
	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}
	
	
	
}
