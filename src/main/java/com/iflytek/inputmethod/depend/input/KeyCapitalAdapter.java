/*
 * Feeds a grid of initial-letter strings, one cell per array entry, and shows the selection icon
 * on the one cell whose position equals the stored click position. Cells are reused. The first
 * time a view is inflated, its text and icon views are looked up once and kept in a holder stored
 * as the view's tag. Later calls only rebind the text and the icon visibility.
 */
package com.iflytek.inputmethod.depend.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.KeyCapitalItemHolder;
import app.ViewIds;
import app.Layouts;

/**
 * 显示符号首字母gridview adapter
 */
public class KeyCapitalAdapter extends BaseAdapter
{
	private LayoutInflater mLayoutInflater;

	private String[] mKeyCapitalData;

	/**
	 * Defaults to 0, so the first cell shows as selected until setClickPostion is called; a
	 * position outside the array marks no cell.
	 */
	private int mClickPostion;

	/**
	 * 构造函数
	 * @param context
	 * @param keyCapitalData
	 *            首字母数据
	 */
	public KeyCapitalAdapter(Context context, String[] keyCapitalData)
	{
		mLayoutInflater = LayoutInflater.from(context);
		mKeyCapitalData = keyCapitalData;
	}

	/**
	 * Only swaps the array reference; the grid shows the new data once it calls getCount and
	 * getView again, such as after notifyDataSetChanged.
	 */
	public void setKeyCapitalData(String[] symbolGridValue)
	{
		mKeyCapitalData = symbolGridValue;
	}

	public void setClickPostion(int clickPostion)
	{
		mClickPostion = clickPostion;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount()
	{
		// A null array makes this throw, so the constructor and the setter must be given a
		// non-null array.
		return mKeyCapitalData.length;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position)
	{
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		KeyCapitalItemHolder holder;
		if (convertView == null)
		{
			convertView = mLayoutInflater.inflate(Layouts.setting_key_set_item, null);

			holder = new KeyCapitalItemHolder(this, null);

			holder.textView = (TextView) convertView
					.findViewById(ViewIds.setting_user_define_skin_item_text);
			holder.selectedIcon = (ImageView) convertView
					.findViewById(ViewIds.setting_user_define_skin_item_selected);
			convertView.setTag(holder);

		}
		else
		{
			holder = (KeyCapitalItemHolder) convertView.getTag();
		}

		holder.textView.setText(mKeyCapitalData[position]);
		// 画上选中图标
		if (mClickPostion == position)
		{
			holder.selectedIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE rather than GONE keeps the icon's space, so selected and unselected cells
			// lay out alike; setting visibility in both branches clears a mark left on a recycled
			// view.
			holder.selectedIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
