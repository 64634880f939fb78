/*
 * Describes one expression package in the cache: identity, author, description, directories,
 * resolution, size and update metadata. All fields are plain values with getter and setter pairs
 * and no validation. Version data comes in three types: a float version, an int supportVersionMin
 * and a String flyImeMinVersion. A comparison must therefore use the matching type.
 */
package com.iflytek.cache.entity;

/**
 * 表情信息
 * @ClassName: com.iflytek.cache.entity.ExpressionInfoCacheData
 */
public class ExpressionInfoCacheData extends CacheData {

	private String platForm;

	/**
	 * A float, unlike supportVersionMin, which is an int, and flyImeMinVersion, which is text.
	 */
	private float version;

	private String name;

	private String author;

	private String preview;

	private String resId;

	private String description;

	private String otherName;

	private String dir;

	private String support;

	private int supportVersionMin;

	private int type;

	/**
	 * The size is kept as text, exactly as set, and not as a number.
	 */
	private String size;
	
	private boolean land;
	
	private String baseDir;
	
	private String resolution;

	private String flyImeMinVersion;
	
	/**
	 * The update time is kept as a String and returned unparsed.
	 */
	private String updateTime;

	public String getPlatForm() {
		return platForm;
	}

	public void setPlatForm(String platForm) {
		this.platForm = platForm;
	}

	public float getVersion() {
		return version;
	}

	public void setVersion(float version) {
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOtherName() {
		return otherName;
	}

	public void setOtherName(String otherName) {
		this.otherName = otherName;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getSupport() {
		return support;
	}

	public void setSupport(String support) {
		this.support = support;
	}

	public int getSupportVersionMin() {
		return supportVersionMin;
	}

	public void setSupportVersionMin(int supportVersionMin) {
		this.supportVersionMin = supportVersionMin;
	}

	/**
	 * Overrides the CacheData accessor to return this class's own type field; setType likewise
	 * writes only that field, not anything held by the superclass.
	 */
	@Override
	public int getType() {
		return type;
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the size
	 */
	public String getSize() {
		return size;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(String size) {
		this.size = size;
	}

	public boolean isLand() {
		return land;
	}

	/**
	 * The setter is named setIsLand while the getter is isLand.
	 */
	public void setIsLand(boolean land) {
		this.land = land;
	}

	public String getBaseDir() {
		return baseDir;
	}

	public void setBaseDir(String baseDir) {
		this.baseDir = baseDir;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getFlyImeMinVersion() {
		return flyImeMinVersion;
	}

	public void setFlyImeMinVersion(String flyImeMinVersion) {
		this.flyImeMinVersion = flyImeMinVersion;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
