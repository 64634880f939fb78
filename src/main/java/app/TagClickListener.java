/*
 * Forwards a click on the tag at a fixed index to the TagLayout's selection listener, and does
 * nothing when no listener is set.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.setting.view.tab.skin.view.TagLayout;

public class TagClickListener implements View.OnClickListener {
	final int index;
	final TagLayout tagLayout;

	public TagClickListener(TagLayout tagLayout, int i) {
		this.tagLayout = tagLayout;
		this.index = i;
	}

	public void onClick(View view) {
		if (TagLayout.getOnTagSelectedListener(this.tagLayout) != null) {
			TagLayout.getOnTagSelectedListener(this.tagLayout).onSelected(this.index);
		}
	}
}
