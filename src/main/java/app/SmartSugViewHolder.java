/*
 * Caches the text view of one list row, so SmartSugAdapter can refill recycled rows without
 * looking the view up again.
 */
package app;

import android.widget.TextView;

class SmartSugViewHolder {
	final SmartSugAdapter adapter;
	TextView descView;

	SmartSugViewHolder(SmartSugAdapter adapter) {
		this.adapter = adapter;
	}


}
