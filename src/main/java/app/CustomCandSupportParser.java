/*
 * Builds a CustomCandList whose items are CustomCandEntry objects fetched by section name from the
 * item parser under id 14 through the shared parser set.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

import java.util.ArrayList;

public class CustomCandSupportParser extends AbsComplexDataParser{

	private CustomCandList support;
	@Override
	public Object obtainResult() {
		return getSupport();
	}

	@Override
	public void newParserData() {
		support = new CustomCandList();
	}

	@Override
	public void newPreParser() {
	}
	
	protected CustomCandList getSupport() {
		return support;
	}
	
	@Override
	public boolean parserProperty(String key, String value) {
		boolean result = true;
		// Matched case-sensitively, unlike the keys of the other parsers here.
		if (key.equals("SUPPORT")) {
			String[] itemIds = StringUtils.splitString(value, ',');
			if (itemIds != null && itemIds.length > 0) {
				ArrayList<CustomCandEntry> items = new ArrayList<CustomCandEntry>(
						itemIds.length);
				// Entries keep the listed order, and a lookup that yields null is still added.
				for (String itemId : itemIds) {
					CustomCandEntry item = (CustomCandEntry) mParserSet.getParserData(14,
							itemId, null);
					items.add(item);
				}
				support.setItems(items);
			}
		} else {
			result = false;
		}
		return result;
	}

}
