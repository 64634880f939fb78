/*
 * Runnable that refreshes two suggestion flags on the shared owner for one query.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.Settings;

class SugRefreshTask implements Runnable {
	final SearchSugManager2 owner;
	final String query;

	SugRefreshTask(SearchSugManager2 owner, String query) {
		this.owner = owner;
		this.query = query;
	}

	@Override
	public void run() {

		// When the setting is off, both flags are forced false without consulting the candidate
		// manager.
		if (Settings.isSearchSmartSugSettingsOpen()) {
			owner.smartReadOn = owner.candidateManager.canShowType22(query);
			owner.smartSearchOn = owner.candidateManager.canShowType5(query);
		} else {
			owner.smartReadOn = false;
			owner.smartSearchOn = false;
		}

	}
}
