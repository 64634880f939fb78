/*
 * Extracts the src value of a section; ExpressionResourceLoader registers it under id 3, the id
 * loadPack points at image.ini.
 */
package app;

import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;

public class SourceParser extends AbsSimpleDataParser {

	private String source;

	@Override
	public Object obtainResult() {
		return getSource();
	}

	/**
	 * Does not reset source, so it keeps the previous value until an src key arrives.
	 */
	@Override
	public void newParserData() {
	}

	protected String getSource() {
		return source;
	}

	@Override
	public boolean parserProperty(String propName, String value) {
		boolean ret = true;
		if (propName.equalsIgnoreCase("src")) {
			source = value;
		} else {
			ret = false;
		}
		return ret;
	}
}
