package app;

import android.view.View;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

/**
 * Starts a download only when the item is not installed or the installed version is lower than the
 * server version; otherwise the click does nothing.
 */
class StateClickListener implements android.view.View.OnClickListener {
	final ExpressionAdapter2 adapter;
	final ExpressionViewHolder holder;

	public void onClick(View view) {
		NetExpressionInfoItem netexpressioninfoitem = holder.item;
		EmojiConfigItem emojiconfigitem = adapter.owner.findEmojiItem(netexpressioninfoitem.mId);
		// An equal or higher local version counts as up to date.
		if (emojiconfigitem == null|| emojiconfigitem.getVersion() < netexpressioninfoitem.mVersion)
			adapter.owner.startItemDownload(holder.item);
	}

	StateClickListener(ExpressionAdapter2 expressionadapter2,
			ExpressionViewHolder expressionviewholder) {
		adapter = expressionadapter2;
		holder = expressionviewholder;
	}
}
