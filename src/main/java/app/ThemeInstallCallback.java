package app;

public interface ThemeInstallCallback {
	/**
	 * The result of a theme install: the download type, the theme id, the theme file path and the
	 * result code (0 installed; see ThemeFileInstaller.installTheme).
	 */
	void onResult(int type, String id, String path, int result);
}
