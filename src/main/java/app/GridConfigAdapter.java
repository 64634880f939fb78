/*
 * Turns a GridConfig into grid cells, one per style name. getView inflates a cell layout only when
 * no recycled view is given, keeps its label, selection mark and background image in a holder
 * stored as the view tag, and fills it from the config on every call. Callers change the config,
 * for example the selected index, and then call notifyDataSetChanged to redraw.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 表格适配器，用于显示键盘样式、字体布局。
 *
 */
public class GridConfigAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	private GridConfig config;
	
	public GridConfigAdapter(Context context, GridConfig config) {
		inflater = LayoutInflater.from(context);
		this.config = config;
	}
	
	public GridConfig getConfig() {
		return config;
	}
	
	public void setConfig(GridConfig config) {
		this.config = config;
	}
	
	@Override
	public int getCount() {
		// The item count comes from styleNames, so that array must be set before the grid asks for
		// views.
		return config.getStyleNames().length;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(LayoutRes.setting_user_define_skin_item, null);
			if (config.getLayoutParams() != null) {
				convertView.setLayoutParams(config.getLayoutParams());
			}
			
			holder = new ItemHolder();
			holder.labelView = (TextView) convertView.findViewById(IdRes.setting_user_define_skin_item_text);
			holder.selectedView = (ImageView) convertView.findViewById(IdRes.setting_user_define_skin_item_selected);
			holder.backgroundView = (ImageView) convertView.findViewById(IdRes.setting_user_define_skin_item_backimg);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		if (!config.getBigPreview()) {
			holder.labelView.setText(config.getStyleNames()[position]);
		}
		// When fonts is non-empty it needs at least as many entries as styleNames, because it is
		// indexed by the same position; a null entry is passed to setTypeface unchanged.
		if (config.getFonts() != null && config.getFonts().length > 0) {
			holder.labelView.setTypeface(config.getFonts()[position]);
		}
		if (config.getBigPreview()) {
			// In image mode there are only two pictures: position 0 gets one and every later
			// position gets the other.
			if (position == 0) {
				holder.backgroundView.setBackgroundResource(DrawableRes.style_1_ic);
			} else {
				holder.backgroundView.setBackgroundResource(DrawableRes.style_2_ic);
			}
		}
		
		if (config.getSelectedIndex() == position) {
			holder.selectedView.setVisibility(View.VISIBLE);
		} else {
			holder.selectedView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	private class ItemHolder {
		TextView labelView;
		ImageView selectedView;
		ImageView backgroundView;
	}

}
