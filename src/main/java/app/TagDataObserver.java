/*
 * Rebuilds a TagLayout's tags whenever its data set reports a change; invalidation keeps the
 * default behaviour.
 */
package app;

import android.database.DataSetObserver;

import com.iflytek.inputmethod.setting.view.tab.skin.view.TagLayout;

public class TagDataObserver extends DataSetObserver {
	final TagLayout tagLayout;

	public TagDataObserver(TagLayout tagLayout) {
		this.tagLayout = tagLayout;
	}

	public void onChanged() {
		TagLayout.refreshTags(this.tagLayout);
	}

	public void onInvalidated() {
		super.onInvalidated();
	}
}
