/*
 * Menu config parser bound to menu/logo.ini. MenuStyleRepository creates it for type 1, and
 * refreshData drops both intermediate and parsed data.
 */
package app;

import android.content.Context;

/**
 * 每个Logo单独的配置文件解析
 * <p>
 * 配置文件路径：assets/menu/logo.ini
 * 
 * 
 */
public class LogoMenuParser extends MenuConfigParser{

	public LogoMenuParser(Context context) {
		super(context);
	}

	@Override
	protected String getConfigFileName() {
		return "menu/logo.ini";
	}

	@Override
	public void refreshData() {
		clearAllMiddleData();
		clearAllPasedData();
	}
}
