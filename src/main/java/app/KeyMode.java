/*
 * Describes one key state: the mode values it applies to, extra mode values, and the KeyAction run
 * on click and on long click, each filled by KeyModeParser.
 */
package app;

public class KeyMode {

	private int[] modes;
	private int[] extraModes;
	private KeyAction click;
	private KeyAction longClick;
	public int[] getModes() {
		return modes;
	}

	public void setModes(int[] modes) {
		this.modes = modes;
	}

	public int[] getExtraModes() {
		return extraModes;
	}

	public void setExtraModes(int[] extraModes) {
		this.extraModes = extraModes;
	}

	public KeyAction getClick() {
		return click;
	}

	public void setClick(KeyAction click) {
		this.click = click;
	}

	public KeyAction getLongClick() {
		return longClick;
	}

	public void setLongClick(KeyAction longClick) {
		this.longClick = longClick;
	}
}
