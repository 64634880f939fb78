/*
 * Handles a row's state button by looking up the page's emoji item with the bound item's mId and
 * starting a download only when none is found or its version is lower than the item's mVersion;
 * for example, version 2 against mVersion 3 downloads, while an equal or higher version does
 * nothing.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

class StateClickListener implements android.view.View.OnClickListener {
	final ExpressionAdapter2 adapter;
	final ExpressionViewHolder holder;

	public void onClick(View view) {
		NetExpressionInfoItem netExpressionInfoItem = holder.item;
		EmojiConfigItem emojiConfigItem = adapter.owner.findEmojiItem(netExpressionInfoItem.mId);
		if (emojiConfigItem == null|| emojiConfigItem.getVersion() < netExpressionInfoItem.mVersion)
			adapter.owner.startItemDownload(holder.item);
	}

	StateClickListener(ExpressionAdapter2 expressionAdapter2,
			ExpressionViewHolder expressionViewHolder) {
		adapter = expressionAdapter2;
		holder = expressionViewHolder;
	}
}
