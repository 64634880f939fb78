/*
 * Mutable record of a key id, a path and two flags.
 */
package app;

/**
 * 具体的渲染行为. <br> 
 * 
 * 
 */
public class ThemeItem {
	private int keyId;
	private String path;
	private boolean enabled;
	/**
	 * active starts true, while enabled starts false.
	 */
	private boolean active = true;

	public void setKeyId(int keyId) {
		this.keyId = keyId;
	}

	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public boolean isEnabled() {
		return enabled;
	}
}
