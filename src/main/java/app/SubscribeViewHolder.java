/*
 * Finds the grid, the confirm button and the title bar in the inflated subscribe layout, and tints
 * the button background.
 */
package app;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;

class SubscribeViewHolder extends ViewHolderBase {
	/**
	 * Field initializers run right after super(view) returns, so findView is called only once the
	 * base constructor has finished.
	 */
	RecyclerView recyclerView = (RecyclerView) findView(IdRes.recycler_view);
	Button subscribeButton = (Button) findView(IdRes.btn_subscribe_ok);
	TitleBarView navigationBar;

	SubscribeViewHolder(Context context, View view) {
		super(view);
		subscribeButton.setBackground(OplusGlobalColorUtil.tintDrawable(context, context.getResources().getDrawable(ResourceIds3.plugin_btn)));
		navigationBar = new TitleBarView(findView(IdRes.navigation_bar));
	}
}
