package app;

import android.util.SparseArray;

/**
 * Root result of a key mapping parse, holding device and tip settings plus a table of
 * KeyCodeMapping objects indexed by key code.
 */
public class KeyMappingConfig {

	private String devicesName;
	private String keyboardTip;
	private boolean keyboardTipEffective;
	private SparseArray<KeyCodeMapping> mappings;

	public KeyMappingConfig() {
		// 15 is only the initial capacity; the SparseArray grows as needed.
		mappings = new SparseArray<KeyCodeMapping>(15);
	}

	public void setDevicesName(String devicesName) {
		this.devicesName = devicesName;
	}

	public String getKeyboardTip() {
		return keyboardTip;
	}

	public void setKeyboardTip(String keyboardTip) {
		this.keyboardTip = keyboardTip;
	}

	public void setKeyboardTipEffective(boolean keyboardTipEffective) {
		this.keyboardTipEffective = keyboardTipEffective;
	}

	public SparseArray<KeyCodeMapping> getMappings() {
		return mappings;
	}

	/**
	 * SparseArray.put replaces any mapping already stored under the same key code.
	 */
	public void putMapping(int keyCode, KeyCodeMapping mapping) {
		mappings.put(keyCode, mapping);
	}
}
