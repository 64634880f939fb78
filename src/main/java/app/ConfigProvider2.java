/*
 * Declares the accessors that DataProvider implements for the shared theme, skin, menu, custom
 * candidate, font, language, settings, layout config and plugin data, so callers can reach all of
 * them through one type.
 */
package app;

import com.iflytek.inputmethod.plugin.cache.PluginCache;
import com.iflytek.inputmethod.service.data.interfaces.ICustomCand;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage;
import com.iflytek.inputmethod.service.data.interfaces.IMenu;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.interfaces.font.IFont;

public interface ConfigProvider2 {
	/**
	 * Get the skin theme object.
	 *
	 * @return The theme object.
	 */
	public ITheme getTheme();

	public ICustomCand getCustomCand();
	public IMenu getMenu();

	public SettingMainConcrete getSettingManager();
	public InputLayoutConfig getCoreManager();
	/**
	 * Named as a resource loader but typed as the user phrase database; DataProvider builds a new
	 * one on every call.
	 */
	public UserPhraseDatabase getResourceLoader();
	public IFont getFont();

	public IPluginWrapper getPluginWrapper();
	public PluginCache getPluginCache();

	public ISkin getSkin();
	public ILanguage getLanguage();
}
