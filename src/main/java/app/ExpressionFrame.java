/*
 * Plain data holder for one expression entry in a pack: file paths, display text, flags and
 * counters, exposed through getters and setters. ExpressionResourceLoader.parseFrames produces
 * these from ini sections through its frame parser, and ExpressionPack keeps them, in order, as
 * its children.
 */
package app;

public class ExpressionFrame {
	private String name;
	private String path;
	private String gifPath;
	private String previewPath;
	private String label;
	private String thumbPath;
	private String hint;
	private boolean animated;
	/**
	 * Set by parseFrames from its assert_ini flag, so it marks frames whose ini was read from the
	 * app's assets rather than from a file path.
	 */
	private boolean assets;
	private boolean enabled;
	private int index;
	private String dirName;
	private String text;
	private int count;
	private int width;

	private String url;
	private String md5;

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	public boolean isAnimated() {
		return animated;
	}

	public void setDirName(String dir) {
		this.dirName = dir;
	}

	public String getDirName() {
		return dirName;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getHint() {
		return hint;
	}

	/**
	 * True whenever a hint has been set to any non-null value.
	 */
	public boolean hasHint() {
		return hint != null;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setAssets(boolean isAssets) {
		this.assets = isAssets;
	}

	public boolean isAssets() {
		return assets;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getGifPath() {
		return gifPath;
	}

	public void setGifPath(String gifPath) {
		this.gifPath = gifPath;
	}

	public String getPreviewPath() {
		return previewPath;
	}

	public void setPreviewPath(String previewPath) {
		this.previewPath = previewPath;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setThumbPath(String path) {
		this.thumbPath = path;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getCount() {
		return count;
	}

	public void setCount(final int count) {
		this.count = count;
	}

	public int getWidth() {
		return width;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getMd5() {
		return md5;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
