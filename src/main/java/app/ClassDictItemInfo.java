/*
 * Mutable holder that pairs a class dictionary's ClassDictInfo with a type, a display name and a
 * timestamp. It has no logic beyond getters and setters, and each field starts at its Java
 * default.
 */
package app;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

public class ClassDictItemInfo{

	private int type;
	private String name;
	private ClassDictInfo info;
	private long timestamp;

	public int getType(){
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	public ClassDictInfo getInfo(){
		return info;
	}

	public void setInfo(ClassDictInfo info) {
		this.info = info;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}


}
