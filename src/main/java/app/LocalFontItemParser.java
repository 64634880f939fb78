/*
 * Fills a LocalFontItem from name and value pairs handed to parserProperty one property at a time,
 * and obtainResult returns that item. newParserData must run first, since it creates the item that
 * every setter call writes into.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

public class LocalFontItemParser extends AbsSimpleDataParser {
	private LocalFontItem fontItem;

	@Override
	public Object obtainResult() {
		return getFontItem();
	}

	@Override
	public void newParserData() {
		fontItem = new LocalFontItem();
	}

	protected LocalFontItem getFontItem() {
		return fontItem;
	}

	@Override
	public boolean parserProperty(final String name, final String value) {
		// Names match exactly and are case-sensitive; unknown names are ignored and the method
		// still returns true.
		switch (name) {
		case "ID":
			fontItem.setId(value);
			break;
		case "NAME":
			fontItem.setName(value);
			break;
		case "TTF":
			fontItem.setTtfFileName(value);
			break;
		case "PREVIEW":
			fontItem.setPreviewName(value);
			break;
		case "PRICE":
			fontItem.setPrice(ConvertUtils.getFloat(value));
			break;
		case "SOURCE":
			fontItem.setSource(value);
			break;
		case "COLOR_FONT":
			// Only an integer value of exactly 1 turns the flag on; 0, 2 or any other result
			// leaves it false.
			fontItem.setIsColorFont(ConvertUtils.getInt(value) == 1);
			break;
		case "CUSTOM_FONT":
			fontItem.setIsCustomFont(ConvertUtils.getInt(value) == 1);
			break;
		case "VERSION":
			fontItem.setVersion(ConvertUtils.getFloat(value));
			break;
		default:
			break;
		}
		return true;
	}
}
