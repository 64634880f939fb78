package app;

import android.text.TextUtils;

/**
 * Ime plugin information. 
 */
public class PluginInfo {
	/**
	 * Fields are protected and only setters exist, apart from getName; subclasses or toString read
	 * the rest.
	 */
	protected String type; //Plugin type.
	protected String name; //Plugin name.
	protected String author; //Plugin author.
	protected int number; //Plugin number.
	protected String params;
	protected String description; //Plugin description.
	
	/**
	 * Set plugin type.
	 * @param type PluginType.
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Get plugin name.
	 * @return Plugin name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set plugin name.
	 * @param name Plugin name.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Set plugin author.
	 * @param author Plugin author.
	 */
	public void setAuthor(String author) {
		this.author = author;
	}
	
	/**
	 * Set plugin number.
	 * @param number Plugin number.
	 */
	public void setNumber(int number) {
		this.number = number;
	}
	
	/**
	 * Set plugin params.
	 * @param params Plugin params.
	 */
	public void setParams(String params) {
		this.params = params;
	}
	
	/**
	 * Set plugin description.
	 * @param description Plugin description.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		StringBuilder pluginTotalInfo = new StringBuilder(100);
		pluginTotalInfo.append("类型").append(":").append(this.type).append("\t").append("\n");
		pluginTotalInfo.append("名称").append(":").append(this.name).append("\t").append("\n");
		pluginTotalInfo.append("作者").append(":").append(this.author).append("\t").append("\n");
		pluginTotalInfo.append("编号").append(":").append(this.number).append("\t").append("\n");
		if(!TextUtils.isEmpty(this.params)) {
			pluginTotalInfo.append("参数").append(":").append(this.params).append("\t").append("\n");
		}
		pluginTotalInfo.append("描述").append(":").append(this.description).append("\t").append("\n");
		return pluginTotalInfo.toString();
	}	
}
