/*
 * Builds one CustomCandInfo per parsed section from key/value pairs: newParserData creates a fresh
 * object, parserProperty fills it, and obtainResult hands that same object back, so newParserData
 * must run before any property is parsed.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandInfo;

public class CustomCandConfigParser extends AbsSimpleDataParser {

	private CustomCandInfo info;
	
	@Override
	public Object obtainResult() {
		return getInfo();
	}

	@Override
	public void newParserData() {
		info = new CustomCandInfo();
	}

	protected CustomCandInfo getInfo() {
		return info;
	}
	
	@Override
	public boolean parserProperty(String key, String value) {
		boolean result = true;
		if (key.equalsIgnoreCase("DEFAULT_RES")) {
			// recognised but not used
		} else if (key.equalsIgnoreCase("RESOLUTION")) {
			info.setResolution(StringUtils.splitString(value, ','));
		} else if (key.equalsIgnoreCase("VERSION")) {
			info.setVersion(ConvertUtils.getInt(value));
		} else {
			result = false;
		}
		return result;
	}

}
