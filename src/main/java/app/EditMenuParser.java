/*
 * Menu config parser bound to menu/edit.ini. MenuStyleRepository creates it for type 3, and
 * refreshData clears both intermediate and parsed data.
 */
package app;

import android.content.Context;

/**
 * 编辑界面的配置文件解析
 * <p>
 * 配置文件路径：assets/menu/edit.ini
 * 
 * 
 */
public class EditMenuParser extends MenuConfigParser{

	public EditMenuParser(Context context) {
		super(context);
	}

	@Override
	protected String getConfigFileName() {
		return "menu/edit.ini";
	}

	@Override
	public void refreshData() {
		clearAllMiddleData();
		clearAllPasedData();
	}


}
