package app;

public interface ThemeInstallCallback {
	/**
	 * Passes the item's list position along with its url, skinId and version.
	 */
	void onItemAction(int position, String url, String skinId, int version);
}
