/*
 * Supplies list rows for the page's netItems, caching each row's views in an ExpressionViewHolder
 * stored as the view tag and rebinding that holder to the item at each position. Both button
 * listeners are created once per inflated row and read holder.item when clicked, so a recycled row
 * acts on the item it currently shows. Items with mType 1 show a download button styled by
 * AppDownloadStateUtil, and mType 0 shows a state icon chosen from the page's getItemState. Other
 * types leave both buttons' visibility as the recycled row had it.
 */
package app;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;

class ExpressionAdapter2 extends BaseAdapter {
	final ExpressionClassifyPage owner;

	/**
	 * A null list counts as empty; getItem and getView do no null check and rely on being called
	 * only for positions below this count.
	 */
	public int getCount() {
		return owner.netItems == null ? 0 : owner.netItems.size();
	}

	public Object getItem(int i) {
		return owner.netItems.get(i);
	}

	public long getItemId(int i) {
		return (long)i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		NetExpressionInfoItem netexpressioninfoitem = (NetExpressionInfoItem)owner.netItems
				.get(i);
		ExpressionViewHolder expressionviewholder;
		View view1;
		// Inflation and listener wiring happen only for a fresh row; a recycled row reuses the
		// holder from its tag.
		if (view == null) {
			view1 = LayoutInflater.from(owner.context).inflate(LayoutRes4.expression_list_item,null);
			expressionviewholder = new ExpressionViewHolder(this);
			expressionviewholder.icon = (ImageView) view1.findViewById(IdRes.expression_list_item_thumbnail);
			expressionviewholder.title = (TextView) view1.findViewById(IdRes.expression_list_item_title);
			expressionviewholder.description = (TextView) view1
					.findViewById(IdRes.expression_list_item_description);
			expressionviewholder.downloadButton = (Button)view1
					.findViewById(IdRes.expression_list_app_download);
			expressionviewholder.stateButton = (ImageButton)view1
					.findViewById(IdRes.expression_list_item_state);
			expressionviewholder.downloadButton
					.setOnClickListener(new DownloadClickListener(this, expressionviewholder));
			expressionviewholder.stateButton
					.setOnClickListener(new StateClickListener(this, expressionviewholder));
			view1.setTag(expressionviewholder);
		} else {
			expressionviewholder = (ExpressionViewHolder) view.getTag();
			view1 = view;
		}

		expressionviewholder.item = netexpressioninfoitem;
		// The icon is reset to the placeholder before loading, so a recycled row does not keep
		// showing the previous item's image while the new one loads.
		expressionviewholder.icon.setBackgroundColor(Color.TRANSPARENT);
		expressionviewholder.icon.setImageResource(ResourceIds3.face);
		ImageLoader.getWrapper().load(owner.context, expressionviewholder.item.mPreUrl, ResourceIds3.face,
				expressionviewholder.icon);
		if (Logging.isDebugLogging())
			Logging.d("ExpClassifyDetailView","info.mPreUrl = " + expressionviewholder.item.mPreUrl);
		expressionviewholder.title.setText(netexpressioninfoitem.mName);
		expressionviewholder.description.setText(netexpressioninfoitem.mDesc);
		if (netexpressioninfoitem.mType == 1) {
			AppDownloadStateUtil.applyButtonState(netexpressioninfoitem,
					expressionviewholder.downloadButton);
			expressionviewholder.downloadButton.setVisibility(View.VISIBLE);
			expressionviewholder.stateButton.setVisibility(View.GONE);
		} else if (netexpressioninfoitem.mType == 0) {
			expressionviewholder.stateButton.setVisibility(View.VISIBLE);
			expressionviewholder.downloadButton.setVisibility(View.GONE);
			// State 1 shows a tinted selected icon, 2 an update icon, and 3 or any other value a
			// download icon.
			switch (owner.getItemState(netexpressioninfoitem)) {
			case 1:
				expressionviewholder.stateButton.setImageDrawable(OplusGlobalColorUtil
						.tintDrawable(owner.context,owner.context.getResources().getDrawable(ResourceIds3.ic_slected)));
				break;

			case 3:
				expressionviewholder.stateButton.setImageDrawable(owner.context.getResources().getDrawable(
						ResourceIds3.setting_download_normal));
				break;
			case 2:
				expressionviewholder.stateButton.setImageDrawable(owner.context.getResources().getDrawable(
						ResourceIds3.setting_update_normal));
				break;
			default:
				expressionviewholder.stateButton.setImageDrawable(owner.context.getResources().getDrawable(
						ResourceIds3.setting_download_normal));
				break;
			}
		}
		return view1;
	}

	ExpressionAdapter2(ExpressionClassifyPage expressionclassifypage) {
		owner = expressionclassifypage;
	}
}
