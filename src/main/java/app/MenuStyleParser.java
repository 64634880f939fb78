/*
 * Extends StyleParser so that parser type 8 yields ContentParser and type 1 yields TopParser; any
 * other type falls through to StyleParser's own choice.
 */
package app;

import com.iflytek.inputmethod.service.data.parser.style.StyleParser;

public final class MenuStyleParser extends StyleParser {

	protected MenuStyleParser() {
	}

	@Override
	public BaseStyleParser initParser(int parserType) {
		if (parserType == 8) {
			return new ContentParser();
		} else if(parserType == 1) {
			return new TopParser();
		} else {
			return super.initParser(parserType);
		}
		
	}
	
}
