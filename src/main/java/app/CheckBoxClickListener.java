/*
 * Reads the list position stored in the clicked checkbox's tag and asks the adapter to flip that
 * item's selection.
 */
package app;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {
	final CustomPhraseListAdapter adapter;

	CheckBoxClickListener(CustomPhraseListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int p = (Integer) v.getTag();
		adapter.toggleItemSelected(v, p);
	}
}
