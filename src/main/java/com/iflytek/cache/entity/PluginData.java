/*
 * A cache record for one plugin: id, install path, type, version, enable state, launcher support
 * and minimum host version. The shorter constructors chain to the five-argument one and default
 * version and state to 0, which equals PLUGIN_UNENABLE_NOFILE.
 */
package com.iflytek.cache.entity;

/**
 * 
 * @ClassName: com.iflytek.cache.entity.PluginData
 * @Description: 插件信息
 */
public class PluginData extends CacheData {
	
	/**
	 * 插件id
	 * */
	private String pluginId;
	
	/**
	 * 安装路径
	 * */
	private String path;
	
	/**
	 * 插件类型
	 * */
	private int pluginType;
	
	/**
	 * 插件版本
	 * */
	private float version;
	
	/**
	 * 插件启用状态
	 * */
	private int enableState;
	
	/**
	 * 是否支持啓動台
	 * */
	private int supportLauncher;
	
	/**
	 * 插件支持的最小宿主程序版本
	 * */
	private int minAppVersion;
	
	/**
	 * Values for enableState. isEnable treats only PLUGIN_ENABLE as enabled, so 0, 1 and 4 all
	 * read as not enabled.
	 */
	public final static int PLUGIN_UNENABLE_NOFILE = 0;
	public final static int PLUGIN_UNENABLE_FILE = 1;
	public final static int PLUGIN_ENABLE = 2;
	public final static int PLUGIN_FAKE_ASSERT = 4;
	
	public PluginData(){
		
	}
	
	public PluginData(String id ,String path,int type){
		this(id,path,type,0,0);
	}
	
	/**
	 * The int version is widened into the float field, so 3 is stored as 3.0.
	 */
	public PluginData(String id ,String path,int type,int version){
		this(id,path,type,version,0);
	}
	
	public PluginData(String id ,String path,int type,int version,int state){
		this.pluginId = id;
		this.path = path;
		this.pluginType = type;
		this.version = version;
		this.enableState = state;
	}
	
	public void setPluginId(String pluginId){
		this.pluginId = pluginId;
	}
	
	public String getPluginId(){
		return this.pluginId;
	}

	public void setPath(String path){
		this.path = path;
	}
	
	public String getPath(){
		return this.path;
	}
	
	public void setPluginType(int type){
		this.pluginType = type;
	}
	
	public int getPluginType(){
		return this.pluginType;
	}
	
	public float getVersion(){
		return version;
	}
	
	public void setVersion(float version){
		this.version = version;
	}

	public int getEnableState() {
		return enableState;
	}

	public void setEnableState(int enableState) {
		this.enableState = enableState;
	}
	
	/**
	 * Compares against the literal 2, which is the value of PLUGIN_ENABLE; the two must change
	 * together.
	 */
	public boolean isEnable(){
		return this.enableState == 2 ;
	}

	/**
	 * @return the supportLauncher
	 */
	public int isSupportLauncher() {
		return supportLauncher;
	}

	/**
	 * @param supportLauncher the supportLauncher to set
	 */
	public void setSupportLauncher(int supportLauncher) {
		this.supportLauncher = supportLauncher;
	}

	/**
	 * @return the minAppVersion
	 */
	public int getMinAppVersion() {
		return minAppVersion;
	}

	/**
	 * @param minAppVersion the minAppVersion to set
	 */
	public void setMinAppVersion(int minAppVersion) {
		this.minAppVersion = minAppVersion;
	}

}
