/*
 * Shows two swipeable pages, the common and custom SMS lists, under a row of two top tabs.
 * buildTabs creates the tab items with ids 2 and 3 and marks the pending one selected.
 * buildContent then adds the pages in the same order, so page i pairs with tab i, registers this
 * view for page changes and selects the pending tab. b keeps the buttons' highlight and
 * selectedIndex in step with the chosen index.
 */
package com.iflytek.inputmethod.process.sms.local;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.view.u;
import android.view.View;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.process.sms.SmsActionListener;
import com.iflytek.inputmethod.setting.view.BasePageTopTabView;
import com.iflytek.inputmethod.setting.view.TabButton;
import com.iflytek.inputmethod.setting.view.TabItem;

import java.util.ArrayList;

public class SmsLocalTabView extends BasePageTopTabView implements u
{
	public SmsLocalTabView(Context context, SmsActionListener listener)
	{
		super(context, listener);
	}

	@Override
	public final int getTabType()
	{
		return 0;
	}

	@Override
	protected final void buildTabs()
	{
		Resources res = context.getResources();
		Drawable bg = res.getDrawable(R.drawable.sms_separator);
		tabs.add(new TabItem(null, null, res.getString(R.string.sms_common_label), 2, bg));
		tabs.add(new TabItem(null, null, res.getString(R.string.sms_custom_label), 3, null));
		// pendingIndex must be 0 or 1 here, or get throws.
		tabs.get(pendingIndex).markSelected();
	}


	@Override
	protected final void buildContent(Context context)
	{
		super.buildContent(context);
		
		ArrayList<View> pageViews = new ArrayList<View>();
		pageViews.add(new SmsCommonView(context, (SmsActionListener)owner).getView());
		pageViews.add(new SmsCustomView(context, (SmsActionListener)owner).getView());
		setAdapter(pageViews);
		addPageChangeListener(this);
		onTabSelected(pendingIndex);
	}

	@Override
	public final void a(int position)
	{
	}

	@Override
	public final void b(int index)
	{
		// Out-of-range input falls back to the first tab; for example, 5 with two tabs becomes 0.
		if (index < 0 || index >= tabs.size())
		{
			index = 0;
		}
		if (index != selectedIndex)
		{
			final TabButton button = (TabButton)tabContainer.getChildAt(index);
			button.select();

			// The previous button is found through selectedIndex before that field is overwritten
			// below.
			final TabButton last = (TabButton)tabContainer.getChildAt(selectedIndex);
			last.deselect();

			selectedIndex = index;
		}
	}

}
