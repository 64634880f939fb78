/*
 * Enables a theme through the data provider's skin manager, with the manager as the final argument
 * and false as the fourth. Nothing happens if there is no skin manager.
 */
package app;

class ThemeEnableTask implements Runnable {

	final String themePath;
	final String themeId;
	final boolean enableFlag;
	final AccountBackupManager manager;

	ThemeEnableTask(AccountBackupManager _this, String _id, String _path,
					boolean _enabled) {
		manager = _this;
		themeId = _id;
		themePath = _path;
		enableFlag = _enabled;
	}

	public void run() {
		if (manager.dataProvider.getSkinManager() != null) {
			manager.dataProvider.getSkinManager().enableTheme(themeId, themePath,
												  enableFlag, false, manager);
		}
	}
}
