/*
 * Ties one key code to the ordered list of KeyMode entries parsed for it.
 */
package app;

import java.util.ArrayList;
import java.util.List;

public class KeyCodeMapping {

	private int keyCode;
	private List<KeyMode> statuses;

	public KeyCodeMapping() {
		statuses = new ArrayList<KeyMode>(5);
	}

	public int getKeyCode() {
		return keyCode;
	}

	public void setKeyCode(int keyCode) {
		this.keyCode = keyCode;
	}

	/**
	 * Returns the live list, so changes made by callers and by addStatus are seen by each other.
	 */
	public List<KeyMode> getStatuses() {
		return statuses;
	}

	public void addStatus(KeyMode status) {
		statuses.add(status);
	}

}
