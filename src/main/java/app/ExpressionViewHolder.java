/*
 * Caches one list row's views and the item it currently shows, so ExpressionAdapter2 can rebind
 * recycled rows and the click listeners can read the bound item.
 */
package app;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;

class ExpressionViewHolder {
	Button downloadButton;
	ImageView icon;
	NetExpressionInfoItem item;
	TextView description;
	ImageButton stateButton;
	TextView title;
	final ExpressionAdapter2 adapter;

	ExpressionViewHolder(ExpressionAdapter2 expressionadapter2) {
		adapter = expressionadapter2;
	}
}
