/*
 * Plain holder for key text styling: font name, text size and colour, a background image path, a
 * transparency flag, a scale and an alpha. Setters store values without checks; scale starts at 1f
 * and alpha at 1, while the other fields keep Java defaults (null, 0, false) until set.
 */
package app;

/**
 * 文字样式的封装。
 *
 */
public class KeyStyleData {
	
	private String fontName;
	
	private int textSize;
	
	private int textColor;
	
	/**
	 * Only the path string is kept; no file is read or checked here.
	 */
	private String backgroundPath;
	
	/** 默认false */
	private boolean transparent;
	
	/** 默认为100% */
	private float scale = 1f;
	
	/** 默认为1 */
	private int alpha = 1;

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setBackgroundPath(String backgroundPath) {
		this.backgroundPath = backgroundPath;
	}
	
	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
	}
	
	public void setScale(float scale) {
		this.scale = scale;
	}
	
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}
	
	public String getFontName() {
		return fontName;
	}

	public int getTextSize() {
		return textSize;
	}

	public int getTextColor() {
		return textColor;
	}

	public String getBackgroundPath() {
		return backgroundPath;
	}
	
	public boolean getTransparent() {
		return transparent;
	}
	
	public float getScale() {
		return scale;
	}
	
	public int getAlpha() {
		return alpha;
	}
	
}
