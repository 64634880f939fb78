/*
 * Accepts a file name only when the entire name matches the LanguageConstant.LAN_PKG_REGULAR
 * regular expression; the directory argument plays no part.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.constant.LanguageConstant;

import java.io.File;
import java.io.FilenameFilter;

public final class LanguagePackFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String name) {
		if (name.matches(LanguageConstant.LAN_PKG_REGULAR)) {
			return true;
		}
		return false;
	}
}
