/*
 * Builds a drop-down list whose rows are the strings of the sms_custom_elems array resource, one
 * SmsItem per string. The constructor keeps the action listener and calls initHeader, which fills
 * items and hands an SmsListAdapter the row count plus this view as its SmsDataSource, so each
 * row's text comes back through getItemText. The view acts as its own page view and its own click
 * listener, and its refresh id 3 matches the id SmsLocalTabView gives the custom tab.
 */
package com.iflytek.inputmethod.process.sms.local;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.business.operation.entity.SmsItem;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.process.sms.DropListView;
import com.iflytek.inputmethod.process.sms.SmsActionListener;
import com.iflytek.inputmethod.process.sms.SmsDataSource;
import com.iflytek.inputmethod.process.sms.SmsListAdapter;
import com.iflytek.inputmethod.setting.view.MenuTabItemView;

import java.util.ArrayList;

public class SmsCustomView extends DropListView implements AdapterView.OnItemClickListener, 
		SmsDataSource, MenuTabItemView
{
	private ArrayList<SmsItem> items;
	private SmsActionListener listener;
	public SmsCustomView(Context context, SmsActionListener listener)
	{
		super(context);
		this.listener = listener;
		initHeader(context);
	}

	@Override
	public final View getView()
	{
		return this;
	}

	@Override
	public final int notifyRefresh()
	{
		return 3;
	}

	@Override
	public final void initHeader(Context context)
	{
		
		items = new ArrayList<SmsItem>();
		String[] texts = context.getResources().getStringArray(R.array.sms_custom_elems);
		
		for (String text : texts) {
			SmsItem item = new SmsItem();
			item.setContent(text);
			items.add(item);
		}
		
		SmsListAdapter adapter = new SmsListAdapter(context, items.size(), this);
		setAdapter(adapter);
		setDivider(null);
		setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// List positions are offset by one from items, so position 1 maps to item 0.
		final int index = position - 1;
		if (index < items.size())
		{
			SmsItem item = items.get(index);
			if (item != null)
			{
				item.getContent();
				if (listener != null)
				{
				}
			}
		}
	}
	
	@Override
	public final boolean isSelectable(int position)
	{
		return false;
	}

	@Override
	public final String getItemText(int position)
	{
		String value = null;
		// Gives null while items is unset; an index outside 0 to size minus one makes
		// ArrayList.get throw.
		if (items != null)
		{
			SmsItem item = items.get(position);
			if (item != null)
			{
				value = item.getContent();
			}
		}
		return value;
	}

	@Override
	public final int getItemCount()
	{
		// Falls back to 0 rows when items has not been created yet.
		return items != null ? items.size() : 0;
	}

	@Override
	public final void onItemHighlighted(int position)
	{}

	@Override
	public final void onItemDeselected(int position)
	{}

}
