/*
 * A plain holder for one expression image entry in the cache: display title, mapping symbol, image
 * location, tag, directory, resource id and a landscape flag. Every field is read and written only
 * through its accessors, with no checks and no defaults beyond Java's zero values.
 */
package com.iflytek.cache.entity;

/**
 * 
 * @ClassName: com.iflytek.cache.entity.ExpressionCacheData
 * @Description: 表情包信息
 */
public class ExpressionCacheData extends CacheData {
	/**
	 * 表情包显示名
	 * */
	private String title;
	
	/*
	 * 表情包映射符号
	 * */
	private String mapping;
	
	/**
	 * 表情包图片路径
	 * */
	private String imagePath;
	
	/**
	 * 图片起始位置
	 * */
	private long imageStartIndex;
	
	/**
	 * 图片大小
	 * */
	private long imageSize;

	/**
	 * 图片的标签
	 * */
	private String tag;
	
	private String dir;
	
	private String resId;
	
	private boolean land;

	
	public String getTitle() {
		return title;
	}

	public void setTitle(String mTitle) {
		this.title = mTitle;
	}

	/**
	 * The reader is getmMapping while the writer is setMapping, and the image path follows the
	 * same pattern.
	 */
	public String getmMapping() {
		return mapping;
	}

	public void setMapping(String mMapping) {
		this.mapping = mMapping;
	}

	public String getmImagePath() {
		return imagePath;
	}

	public void setImagePath(String mImagePath) {
		this.imagePath = mImagePath;
	}

	/**
	 * The start index and size are stored as given; nothing ties them to each other or to
	 * imagePath.
	 */
	public long getImageStartIndex() {
		return imageStartIndex;
	}

	public void setImageStartIndex(long mImageStartIndex) {
		this.imageStartIndex = mImageStartIndex;
	}

	public long getImageSize() {
		return imageSize;
	}

	public void setImageSize(long mImageSize) {
		this.imageSize = mImageSize;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String mTag) {
		this.tag = mTag;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public boolean isLand() {
		return land;
	}

	public void setLand(boolean land) {
		this.land = land;
	}
}
