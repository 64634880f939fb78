/*
 * Lookup contract for local fonts: one item by ID, or a list of items for a key.
 */
package app;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.util.List;

public interface LocalFontItemProvider {
	LocalFontItem getFontItem(final String id);

	List<LocalFontItem> getFontItems(final String key);
}
