/*
 * Fills one KeyMode per section; its parsed objects are collected by KeyCodeMappingParser.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

public class KeyModeParser extends AbsComplexDataParser{

	private KeyMode keyMode;
	@Override
	public Object obtainResult() {
		return getKeyMode();
	}

	@Override
	public void newParserData() {
		keyMode = new KeyMode();
	}

	@Override
	public void newPreParser() {
	}
	
	protected KeyMode getKeyMode() {
		return keyMode;
	}

	@Override
	public boolean parserProperty(String key, String value) {
		boolean result = true;
		if(key.equalsIgnoreCase("MODE")) {
			keyMode.setModes(StringUtils.splitInt(value, ','));
		} else if(key.equalsIgnoreCase("EXTRA_MODE")) {
			keyMode.setExtraModes(StringUtils.splitInt(value, ','));
		} else if(key.equalsIgnoreCase("CLICK")) {
			keyMode.setClick((KeyAction) mParserSet.getParserData(1, value, null));
		} else if(key.equalsIgnoreCase("LONG_CLICK")) {
			keyMode.setLongClick((KeyAction) mParserSet.getParserData(1, value, null));
		} else {
			result = false;
		}
		return result;
	}
}
