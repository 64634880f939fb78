/*
 * Plain holder for what one custom skin needs: key names and labels, image data, key text style, a
 * colour array and a font path. Each setter stores the reference it is given, so later changes to
 * a passed array show through the getters; nothing is validated.
 */
package app;

/**
 * 自定义皮肤需要的数据的封装。
 *
 */
public class UserDefSkinData {
	
	private String[] keyNames;
	
	private String[] keyLabels;
	
	private SkinImageData imageData;
	
	private KeyStyleData keyStyle;
	
	private int[] colors;
	
	private String fontPath;

	public void setKeyNames(String[] keyNames) {
		this.keyNames = keyNames;
	}
	
	public void setKeyLabels(String[] keyLabels) {
		this.keyLabels = keyLabels;
	}
	
	public void setImageData(SkinImageData imageData) {
		this.imageData = imageData;
	}
	
	public void setKeyStyle(KeyStyleData keyStyle) {
		this.keyStyle = keyStyle;
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}
	
	public void setFontPath(String fontPath) {
		this.fontPath = fontPath;
	}
	
	public String[] getKeyNames() {
		return keyNames;
	}
	
	public String[] getKeyLabels() {
		return keyLabels;
	}
	
	public SkinImageData getImageData() {
		return imageData;
	}
	
	public KeyStyleData getKeyStyle() {
		return keyStyle;
	}
	
	public int[] getColors() {
		return colors;
	}
	
	public String getFontPath() {
		return fontPath;
	}
	
}
