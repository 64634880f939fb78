/*
 * Keeps runtime theme flags and the keyboard skin in step with the system configuration. The
 * constructor finds out which of two ConfigurationWrapper classes exists. Later calls read dark
 * mode from the uiMode bits, and read accessibility, theme mode and flip font from that wrapper by
 * reflection, storing the flags in RunConfig. applyDefaultSkin then picks one of three known skin
 * ids from those flags.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInfoParser;
import com.iflytek.inputmethod.service.data.interfaces.font.IFont;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ThemeConfigHelper
{
	
	private DataProvider fontHolder;
	private SkinManager skinManager;
	private SettingMainConcrete themeProvider;
	private Context context;
	private boolean isOplus;
	
	private int flipFontState;
	
	public ThemeConfigHelper(Context context, DataProvider fontHolder,
			SkinManager skinControl,
			SettingMainConcrete provider)
	{
		this.context = context;
		this.fontHolder = fontHolder;
		this.skinManager = skinControl;
		this.themeProvider = provider;
		// Must run before any update method, because each one chooses its wrapper class from the
		// flag this sets.
		detectOemWrapper();
	}
	
	public void applyCurrentConfig()
	{
		// Below API 29 the dark mode, accessibility and theme mode flags are left untouched. The
		// skin is applied last because it reads the flags just written.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			Configuration config = context.getResources().getConfiguration();
			updateDarkMode(config);
			updateColorAccessibility(config);
			updateThemeMode(config);
			applyDefaultSkin();
		}
		
	}
	
	public void onConfigChanged(Configuration config)
	{
		// Flip font is checked on every configuration change at any API level, while
		// applyCurrentConfig never checks it.
		updateFlipFont(config, false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			updateDarkMode(config);
			updateColorAccessibility(config);
			updateThemeMode(config);
			applyDefaultSkin();
		}
	}
	
	private void updateDarkMode(Configuration config)
	{
		// Only UI_MODE_NIGHT_YES turns dark mode on; NIGHT_NO and NIGHT_UNDEFINED both turn it
		// off.
		int isDarkMode = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
		RunConfig.setDarkModeEnable(isDarkMode == Configuration.UI_MODE_NIGHT_YES);
	}
	
	private void updateColorAccessibility(Configuration config)
	{
		try {
			Class<?> configurationWrapperClass = isOplus ? Class.forName("com.oplus.inner.content.res.ConfigurationWrapper")
					: Class.forName("com.color.inner.content.res.ConfigurationWrapper");
			Method method = configurationWrapperClass.getDeclaredMethod("getAccessibleChanged", Configuration.class);
			// The wrapper's static method is called with a null target. A result of 1 turns the
			// mode on and any other value turns it off.
			int colorAccessibility = (Integer) method.invoke(null, config);
			RunConfig.setColorAccessibilityModeEnable(colorAccessibility == 1);
		} catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException exception) {
			RunConfig.setColorAccessibilityModeEnable(false);
		}
	}
	
	private void updateThemeMode(Configuration config) {
		try {
			Class<?> configurationWrapperClass = isOplus ? Class.forName("com.oplus.inner.content.res.ConfigurationWrapper")
					: Class.forName("com.color.inner.content.res.ConfigurationWrapper");
			Method method = configurationWrapperClass.getDeclaredMethod("getThemeChanged", Configuration.class);
			int changed = (Integer) method.invoke(null, config);
			RunConfig.setThemeModeEnable(changed == 1);
		} catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException exception) {
			RunConfig.setThemeModeEnable(false);
		}
	}
	
	private void updateFlipFont(Configuration config, boolean forceToChange)
	{
		try
		{
			Class<?> configurationWrapperClass = isOplus ? Class.forName("com.oplus.inner.content.res.ConfigurationWrapper")
					: Class.forName("com.color.inner.content.res.ConfigurationWrapper");
			Method method = configurationWrapperClass.getDeclaredMethod("getFlipFont", Configuration.class);
			int state = (Integer) method.invoke(null, config);
			if ((flipFontState != state) || forceToChange)
			{
				IFont fontWrapper = fontHolder.getFont();
				if (fontWrapper != null)
				{
					// flipFontState starts at 0 and is saved only when a font exists. A change
					// seen while getFont returns null is therefore tried again on the next
					// configuration change.
					flipFontState = state;
					fontWrapper.enableSystemFont();
				}
			}
		} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException exception) {
			// A reflection failure only prints a stack trace when debug logging is on, and leaves
			// the saved state as it was.
			if (Logging.isDebugLogging()) {
				exception.printStackTrace();
			}
		}
	}
	
	private void detectOemWrapper()
	{
		try
		{
			// The first class name is tried first. If neither class exists, the flag stays false
			// and each reflective update later ends in its catch block.
			Class.forName("com.color.inner.content.res.ConfigurationWrapper");
			isOplus = false;
		} catch (ClassNotFoundException exception1) {
			try
			{
				Class.forName("com.oplus.inner.content.res.ConfigurationWrapper");
				isOplus = true;
			} catch (ClassNotFoundException exception2) {
			}
		}
	}
	
	private void applyDefaultSkin() {
		String currentId = themeProvider.getThemeId();
		// Acts only when the current theme is one of the three known ids, so any other theme the
		// user picked is left alone.
		if (!isKnownThemeId(currentId)) {
			return;
		}
		LanguageInfo languageInfo = LanguageInfoParser.getLanguageInfofromJson(Settings.getString("key_current_languageinfo", ""));
		boolean isDefaultLang = (languageInfo != null && languageInfo.isDefaultLanguage());
		// Dark mode takes priority over accessibility or theme mode, which take priority over the
		// plain case. Each branch applies its skin only if it differs from the current id.
		if(RunConfig.isDarkModeEnabled()) {
			if (!"a28e80d0-16f8-11ea-aaef-0800200c9a66".equals(currentId)) {
				skinManager.applySkin("a28e80d0-16f8-11ea-aaef-0800200c9a66", true, null);
				return;
			}
		}
		else if(RunConfig.isColorAccessibilityModeEnabled()||RunConfig.isThemeModeEnabled()){
			if (!"b1cffd80-16f8-11ea-aaef-0800200c9a66".equals(currentId)) {
				skinManager.applySkin("b1cffd80-16f8-11ea-aaef-0800200c9a66", true, null);
				return;
			}
		}
		else if (!"fb8f9b60-b83c-11e6-9598-0800200c9a66".equals(currentId)) {
			skinManager.applySkin("fb8f9b60-b83c-11e6-9598-0800200c9a66", true, null);
			return;
		}
			
	}

	public static boolean isKnownThemeId(String themeId)
	{
		return "fb8f9b60-b83c-11e6-9598-0800200c9a66".equals(themeId)
				|| "a28e80d0-16f8-11ea-aaef-0800200c9a66".equals(themeId)
				|| "b1cffd80-16f8-11ea-aaef-0800200c9a66".equals(themeId);
	}
}
