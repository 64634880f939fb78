/*
 * Caches the child views of one dictionary row; ClassDictAdapter.getView looks them up once and
 * stores the holder in the row's tag for reuse.
 */
package app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ClassDictViewHolder {
	final ClassDictAdapter adapter;
	TextView headerText;
	View infoContent;
	TextView titleText;
	TextView summaryText;
	TextView descriptionText;
	ImageView installBox;
	TextView installButton;
	LinearLayout classDictOnRect;
	ImageView dividerView;

	ClassDictViewHolder(ClassDictAdapter adapter) {
		this.adapter = adapter;
	}

}
