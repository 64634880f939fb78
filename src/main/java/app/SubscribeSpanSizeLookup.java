/*
 * Gives every position one span, so the two-span grid fills rows two at a time, with the last row
 * holding one item when the count is odd.
 */
package app;

import androidx.recyclerview.widget.GridLayoutManager;

class SubscribeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	final SkinSubscribeView owner;

	SubscribeSpanSizeLookup(SkinSubscribeView owner) {
		this.owner = owner;
	}

	@Override
	public int getSpanSize(int position) {
		return 1;
	}
}
