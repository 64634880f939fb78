/*
 * Click handler for a row's download button that passes the holder's current item to the owning
 * page's openNetItem.
 */
package app;

import android.view.View;

class DownloadClickListener implements android.view.View.OnClickListener {
	final ExpressionAdapter2 adapter;
	final ExpressionViewHolder holder;

	public void onClick(View view) {
		adapter.owner.openNetItem(holder.item);
	}

	DownloadClickListener(ExpressionAdapter2 expressionadapter2,
			ExpressionViewHolder expressionviewholder) {
		adapter = expressionadapter2;
		holder = expressionviewholder;
	}
}
