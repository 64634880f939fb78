/*
 * Fills one KeyAction per section; KeyModeParser pulls these objects in by section name for its
 * CLICK and LONG_CLICK keys.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;

public class KeyActionParser extends AbsSimpleDataParser{

	private KeyAction keyAction;
	
	@Override
	public Object obtainResult() {
		return getKeyAction();
	}

	@Override
	public void newParserData() {
		keyAction = new KeyAction();
	}
	
	protected KeyAction getKeyAction() {
		return keyAction;
	}

	@Override
	public boolean parserProperty(String key, String value) {
		boolean result = true;
		if(key.equalsIgnoreCase("HANDLE_TYPE")) {
			keyAction.setHandleType(Integer.valueOf(ConvertUtils.getInt(value)));
		} else if(key.equalsIgnoreCase("MULTI_INPUT")) {
			keyAction.setInputs(StringUtils.splitString(value, ','));
		} else if(key.equalsIgnoreCase("SEQUENCE")) {
			// recognised but not used
		} else if(key.equalsIgnoreCase("INPUT")) {
			keyAction.setInput(value);
		} else if(key.equalsIgnoreCase("CODE")) {
			keyAction.setCode(ConvertUtils.getInt(value));
		} else{
			result = false;
		}
		return result;
	}
}
